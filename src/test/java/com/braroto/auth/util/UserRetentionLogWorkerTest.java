package com.braroto.auth.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserRetentionTracker;
import unnamed.UserStore;

/**
 * The retention reminders a sign-in schedules (LoginResponseHandler -> UserRetentionTracker): one for the third and
 * one for the seventh day after the user registered, each run by UserRetentionLogWorker, which logs its event.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRetentionLogWorkerTest {
    private Application app;

    /**
     * WorkManager as the manifest's InitializationProvider starts it on a device (the host runs no content
     * providers), on an in-memory database and with its work run on the calling thread.
     */
    @Before
    public void startWorkManager() {
        app = RuntimeEnvironment.getApplication();
        Configuration configuration = new Configuration.Builder()
                .setExecutor(Runnable::run)
                .setTaskExecutor(Runnable::run)
                .build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration, new WorkManagerTaskExecutor(Runnable::run), true));
    }

    @After
    public void stopWorkManager() {
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
        // UserStore's values outlive the test (a static cache): no other test finds this registration date.
        UserStore.INSTANCE.setCreatedAt(-1L);
    }

    private List<WorkInfo> reminders() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag("user_retention_log").get();
    }

    @Test
    public void theThirdAndSeventhDayRemindersRunAndLogTheirEvents() throws Exception {
        // Registered now (the tracker reads the wall clock through java.util.Date).
        UserStore.INSTANCE.setCreatedAt(System.currentTimeMillis());
        UserRetentionTracker.INSTANCE.scheduleRetentionReminders(app);

        List<WorkInfo> reminders = reminders();
        assertEquals(2, reminders.size());
        for (WorkInfo reminder : reminders) assertEquals(WorkInfo.State.ENQUEUED, reminder.getState());

        // When their day comes the job scheduler has SystemJobService hand each to WorkManager, which runs its worker.
        for (WorkInfo reminder : reminders) WorkManagerImpl.getInstance(app).startWork(reminder.getId().toString());
        shadowOf(Looper.getMainLooper()).idle();
        for (WorkInfo reminder : reminders()) assertEquals(WorkInfo.State.SUCCEEDED, reminder.getState());
    }
}
