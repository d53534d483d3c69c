package com.fendatix.daole.booking;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fendatix.daole.R;
import com.fendatix.daole.TestSupport;
import com.fendatix.daole.widget.BaseWheelView;
import com.fendatix.daole.widget.TimePicker;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the booking tests share: a login, texts, dialogs, taps, wheel drags
 * and the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BookingTests extends TestSupport {
    static final long MIN = 60000, HOUR = 3600000;

    @Before
    public void setUp() {
        TestSupport.login();
    }

    /** Every text on the screen, a snackbar's included. */
    static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Drags the wheel up by that many rows, as a finger would. */
    static void drag(BaseWheelView wheel, int rows) {
        float dy = rows * 36 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100 - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100 - dy, 0));
    }

    /** Sets the duration dialog's picker to the time, as its wheels would. */
    static void pick(TimePicker picker, long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        picker.initTime(c, c);
        idle();
    }

    /** Whether the duration dialog's hidden preset group has that child checked. */
    static boolean preset(int child) {
        return ((RadioButton) ((RadioGroup) dialog().getCustomView().findViewById(R.id.hour_radiogroup)).getChildAt(child)).isChecked();
    }

    static TimePicker picker() {
        return (TimePicker) dialog().getCustomView().findViewById(R.id.timepicker);
    }
}
