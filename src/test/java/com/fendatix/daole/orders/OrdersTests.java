package com.fendatix.daole.orders;

import com.fendatix.daole.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the orders tests share: a login, and an idle after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OrdersTests extends TestSupport {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @After
    public void tearDown() {
        idle(); // lets ButterKnife's shared click debouncer enable again
    }
}
