package com.baidu.klondike;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void resources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Klondike", app.getText(com.funbox.klondike.R.string.app_name).toString());
    }
}
