package com.evretor.luoluo;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evretor.luoluo.ui.activity.LoginActivity;
import com.evretor.luoluo.ui.activity.MainActivity;
import com.evretor.luoluo.ui.activity.Register3Activity;
import com.evretor.luoluo.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in and out, register a store, personal data. */
public class AccountTest extends AppTest {

    @Test
    public void loginStoresTokenAndOpensMainScreen() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_code)).setText("1234");
        login.findViewById(R.id.tv_login).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("token-13800000000", SpUtils.getToken(login));
        assertEquals("1", SpUtils.getString(login, "identity", "0"));
        assertTrue(backend.takeRequest().getBody().readUtf8().contains("\"name\":\"LoginAction\""));
    }

    @Test
    public void registerDoneScreenClosesOnItsButton() {
        Activity done = Robolectric.buildActivity(Register3Activity.class).setup().get();
        assertEquals("门店注册", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        done.findViewById(R.id.tv_success).performClick();
        assertTrue(done.isFinishing());
    }
}
