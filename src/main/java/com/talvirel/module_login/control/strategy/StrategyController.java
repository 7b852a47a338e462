/*
 * Lists the lifecycle calls a strategy controller must provide: start, stop, cancel and release.
 */
package com.talvirel.module_login.control.strategy;

public interface StrategyController {

    void start();


    void stop();


    void cancel();

    void release();
}
