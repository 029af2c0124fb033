/*
 * Runs the login flow on a 360×640dp xhdpi configuration. MainActivity is built from the very
 * intent that LoginActivity started, so the main screen gets whatever extras login put there. Each
 * step waits on a condition rather than a fixed delay.
 */
package com.evretor.luoluo;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evretor.luoluo.ui.activity.LoginActivity;
import com.evretor.luoluo.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host: launches LoginActivity against the backend stand-in, logs in,
 * reaches MainActivity and prints what the main screen shows.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTest {

    @Test
    public void start() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_code)).setText("1234");
        login.findViewById(R.id.tv_login).performClick();
        // A one-slot array lets the lambda store the intent it checks for, because a lambda may
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        await(() -> texts(main.getWindow().getDecorView()).contains("宝宝发烧怎么办"));
        System.out.println("== MainActivity shows ==\n" + texts(main.getWindow().getDecorView()));
    }
}
