// Stand-in for the ad network's thread factory: makes threads named after the pool, numbered.
package com.yandex.mobile.ads.impl;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class lc2 implements ThreadFactory {
    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public lc2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name + " #" + count.incrementAndGet());
    }
}
