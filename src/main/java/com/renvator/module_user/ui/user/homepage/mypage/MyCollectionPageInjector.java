package com.renvator.module_user.ui.user.homepage.mypage;

import Xb.e;

/**
 * Injection interface for MyCollectionPageActivity. The object returned by b0() must implement it,
 * or the cast in injectActivity fails.
 */
@e(Zb.a_2.class)
@lc.a_2(
   topLevelClass = MyCollectionPageActivity.class
)
@nc.e
public interface MyCollectionPageInjector {
    void inject(MyCollectionPageActivity activity);
}
