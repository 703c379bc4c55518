/*
 * Tests the push code: a client registers through the host, which answers, and the server records
 * the id; messages delivered through the host may become notifications. Each test starts the
 * server with no cached icon file, and tearDown stops the server and deletes the file again. The
 * stored registration id is read from shared preferences, where "" means none, and notifications
 * are read from Robolectric's NotificationManager.
 */
package com.meldavex.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.belrelia.sabsesmart.R;
import com.belrelia.sabsesmart.host.PushServerStandIn;
import com.belrelia.sabsesmart.host.PushServiceHost;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest
{
    /**
     * The icon file a type 6 message's image is saved to; it is removed around each test, so
     * exists() sees only this test's work.
     */
    private static final File ICON = new File("/data/data/com.belrelia.sabsesmart/files/icon.png");
    private static final String ICON_URL = "http://push-server.example/icon.png";
    private static final String LINK = "https://example.com/quiz";

    /**
     * One server and host per test instance, both tied to the test application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PushServerStandIn server = new PushServerStandIn();
    private final PushServiceHost host = new PushServiceHost(app);

    @Before
    public void setUp() throws Exception
    {
        ICON.delete();
        server.start();
    }

    @After
    public void tearDown()
    {
        server.stop();
        ICON.delete();
    }

    @Test
    public void registrationIsReportedStoredAndNotAskedAgain() throws Exception
    {
        GCMIntentService.register(app);
        String id = host.answerRegistration();

        // The server must have accepted this id exactly once.
        assertEquals(List.of(id), server.acceptedIds);
        assertEquals(id, storedId());

        GCMIntentService.register(app);
        // Once an id is stored, a second register() sends no request within 1000 ms.
        assertNull(host.awaitRegisterRequest(1000));
    }

    @Test
    public void refusedRegistrationStoresNothing() throws Exception
    {
        server.refuseRegistrations = true;
        GCMIntentService.register(app);
        host.answerRegistration();

        // A refused id is not stored, and the next register() must ask again within 5000 ms.
        assertEquals("", storedId());
        GCMIntentService.register(app);
        assertNotNull(host.awaitRegisterRequest(5000));
    }

    @Test
    public void typeSixMessageBecomesNotification() throws Exception
    {
        // Serves an 8-pixel PNG at the icon path, so the large icon's width can be checked.
        server.serveFile("/icon.png", png(8));
        host.deliverMessage(message(6, ICON_URL));

        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Quiz night", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New questions are in", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The icon is fetched and decoded at its served size.
        assertEquals(8, n.getLargeIcon().getBitmap().getWidth());

        // Tapping the notification opens the message's link with ACTION_VIEW.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(LINK, open.getDataString());
    }

    @Test
    public void otherTypeAndEmptyMessagesPostNothing() throws Exception
    {
        server.serveFile("/icon.png", png(8));
        host.deliverMessage(message(5, ICON_URL));
        // A blank body posts nothing; a type other than 6 posts nothing and does not save the
        // icon.
        host.deliverMessage("  ");

        assertTrue(notifications().isEmpty());
        assertFalse(ICON.exists());
    }

    @Test
    public void iconThatCannotBeFetchedPostsNothing() throws Exception
    {
        // No file is served, so the icon fetch fails and nothing is posted.
        host.deliverMessage(message(6, ICON_URL));

        assertTrue(notifications().isEmpty());
    }

    @Test
    public void mainActivityShowsItsScreenAndRegisters() throws Exception
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.gcm_title);
        assertEquals(app.getString(R.string.app_name), title.getText().toString());

        // Creating the activity starts registration; the host answers it as for a direct
        // register().
        String id = host.answerRegistration();
        assertEquals(List.of(id), server.acceptedIds);
        assertEquals(id, storedId());
    }

    private String storedId()
    {
        return app.getSharedPreferences("Meldavex", 0).getString("receive", "");
    }

    private List<Notification> notifications()
    {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String message(int type, String img) throws Exception
    {
        // Builds a message body with type, title, des, img and link fields.
        return new JSONObject().put("type", type).put("title", "Quiz night").put("des", "New questions are in")
                .put("img", img).put("link", LINK).toString();
    }

    private static byte[] png(int size) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A blank square image of size × size pixels, PNG-encoded by ImageIO.
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB), "png", bytes);
        return bytes.toByteArray();
    }
}
