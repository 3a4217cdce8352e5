/*
 * Logs in through the app's LoginTask with an unregistered mobile against the backend replacement,
 * and checks that the failure flag and the server's message both reach the registered result
 * callback.
 */
package com.soltario.club_19;

import static org.junit.Assert.assertEquals;

import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.LoginTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The app's tasks against the backend replacement: a failure envelope reaches the callback. */
@RunWith(ClubTestRunner.class)
public class BackendReplacementTest {

    @Test
    public void failedLoginGivesTheServersTipToTheTaskCallback() {
        // Slot 0 holds the success flag and slot 1 the message; slot 0 stays null until the
        // callback has run, which is what the wait polls for.
        final Object[] outcome = new Object[2];
        LoginTask task = new LoginTask(RuntimeEnvironment.getApplication());
        task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String resultMessage) {
                outcome[0] = isSuccess;
                outcome[1] = resultMessage;
            }
        });
        task.execute("13000000001", "secret");
        Host.waitFor(() -> outcome[0] != null, 5000);
        assertEquals(false, outcome[0]);
        assertEquals("该手机号尚未注册", outcome[1]);
    }
}
