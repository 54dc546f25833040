package com.valdaro.vivo_sdk;

public final class R {
    private R() {}
}
