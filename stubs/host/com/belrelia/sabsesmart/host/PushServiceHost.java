// Stands in for the device's push service (Google's GCM in com.google.android.gsf) and for the part
// of Android that runs the app's services: it answers the app's REGISTER request with a REGISTRATION
// broadcast carrying an id it makes up, delivers RECEIVE broadcasts with a "message" extra, and runs
// each service the app starts through its real lifecycle (onCreate, onStartCommand, the IntentService
// worker thread, onDestroy), waiting for the work the service hands to its own executors.
package com.belrelia.sabsesmart.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class PushServiceHost
{
    private static final String REGISTER = "com.google.android.c2dm.intent.REGISTER";
    private static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final long TIMEOUT_MS = 5000;

    private final Application app;
    private final Deque<Intent> appServices = new ArrayDeque<>();

    public PushServiceHost(Application app)
    {
        this.app = app;
    }

    /** The app's REGISTER request (it is sent from a thread of the app), or null if none came in time. */
    public Intent awaitRegisterRequest(long timeoutMs) throws InterruptedException
    {
        long end = System.currentTimeMillis() + timeoutMs;

        while (System.currentTimeMillis() < end)
        {
            Intent intent = shadowOf(app).getNextStartedService();

            if (intent == null)
            {
                Thread.sleep(20);
            }
            else if (REGISTER.equals(intent.getAction()))
            {
                return intent;
            }
            else
            {
                appServices.add(intent);
            }
        }

        return null;
    }

    /** Answers the app's REGISTER request with a new id, runs the app's side of it, returns the id. */
    public String answerRegistration() throws Exception
    {
        Intent request = awaitRegisterRequest(TIMEOUT_MS);

        if (request == null)
        {
            throw new AssertionError("the app did not ask the push service for a registration id");
        }

        Intent answer = new Intent(REGISTRATION);
        String id = null;

        if (request.getParcelableExtra("app") instanceof PendingIntent && request.getStringExtra("sender") != null)
        {
            id = newRegistrationId();
            answer.putExtra("registration_id", id);
        }
        else
        {
            answer.putExtra("error", "INVALID_PARAMETERS");
        }

        broadcast(answer);
        return id;
    }

    /** Delivers a push message (RECEIVE with extra "message") and runs the app's side of it. */
    public void deliverMessage(String message) throws Exception
    {
        broadcast(new Intent(RECEIVE).putExtra("message", message));
    }

    /** Runs every service of the app started so far, each until its work is done. */
    public void runServices() throws Exception
    {
        shadowOf(Looper.getMainLooper()).idle();

        for (Intent intent; (intent = nextStartedService()) != null; )
        {
            ComponentName component = intent.getComponent();

            if (component != null && component.getPackageName().equals(app.getPackageName()))
            {
                run(Class.forName(component.getClassName()).asSubclass(Service.class), intent);
            }
        }
    }

    private void broadcast(Intent intent) throws Exception
    {
        intent.setPackage(app.getPackageName()).addCategory(app.getPackageName());
        app.sendBroadcast(intent);
        runServices();
    }

    private Intent nextStartedService()
    {
        return appServices.isEmpty() ? shadowOf(app).getNextStartedService() : appServices.poll();
    }

    private <T extends Service> void run(Class<T> type, Intent intent) throws Exception
    {
        ServiceController<T> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        T service = controller.get();
        long end = System.currentTimeMillis() + TIMEOUT_MS;

        // An IntentService handles the intent on its worker thread, then stops itself
        while (!shadowOf(service).isStoppedBySelf())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError(type.getName() + " did not finish its intent in time");
            }

            Thread.sleep(10);
        }

        controller.destroy();

        // The service shuts its own executors down when it is destroyed; their work then ends
        for (Field field : type.getDeclaredFields())
        {
            if (ExecutorService.class.isAssignableFrom(field.getType()))
            {
                field.setAccessible(true);
                ExecutorService executor = (ExecutorService) field.get(service);

                if (executor != null && !executor.awaitTermination(TIMEOUT_MS, TimeUnit.MILLISECONDS))
                {
                    throw new AssertionError(type.getName() + " left its executor running after onDestroy");
                }
            }
        }
    }

    private static String newRegistrationId()
    {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        SecureRandom random = new SecureRandom();
        StringBuilder id = new StringBuilder("APA91b");

        for (int i = 0; i < 134; i++)
        {
            id.append(chars.charAt(random.nextInt(chars.length())));
        }

        return id.toString();
    }
}
