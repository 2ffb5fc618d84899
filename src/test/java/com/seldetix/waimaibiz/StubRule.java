package com.seldetix.waimaibiz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seldetix.waimaibiz.model.Api;
import com.seldetix.waimaibiz.stub.StubServer;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/** A fresh stub server for each test, with Api.BASE_URL pointed at it. */
public class StubRule extends ExternalResource {
    public StubServer stub;

    @Override
    protected void before() throws Throwable {
        stub = StubServer.start();
        Api.BASE_URL = stub.url();
    }

    @Override
    protected void after() {
        stub.stop();
    }

    /** Runs the main looper at least once, then until the condition holds, for 10 seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (!condition.getAsBoolean());
    }
}
