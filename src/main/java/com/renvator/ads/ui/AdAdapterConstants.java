package com.renvator.ads.ui;

import Kg.l;

public final class AdAdapterConstants {
    @l
    public static final String TAG = "AdAdapter";
}
