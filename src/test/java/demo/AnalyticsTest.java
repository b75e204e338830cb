/*
 * Checks that analytics events reach both the Facebook and Firebase loggers, read back from their
 * log tags.
 */
package demo;

import static demo.Launch.logs;
import static org.junit.Assert.assertTrue;

import com.Pure;
import com.quaterio.arguments.AnalyticsEventArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void aStringBodyIsLoggedAsAnEventNameByBothServices() throws Exception {
        Launch.app();
        // A plain string body is logged as an event name; Firebase shows its missing params as
        // null.
        Pure.Notify("AnalyticsEvent", "LevelUp");
        assertTrue(logs("AppEventsLogger").contains("logEvent LevelUp"));
        assertTrue(logs("FirebaseAnalytics").contains("logEvent LevelUp null"));
    }

    @Test
    public void paymentEventsReachBothServicesWithTheirParams() throws Exception {
        Launch.app();
        AnalyticsEventArgs.PaymentOpen("arrows", 0.99, "order-1");
        AnalyticsEventArgs.PaymentDone("arrows", 0.99, "order-1");
        // Both payment events are checked by the names they are logged under. Facebook logs a
        // value of 1.0 followed by the params bundle, and both services carry sku, price and
        // order.
        for (String name : List.of("PaymentOpen", "PaymentDown")) {
            String facebook = logs("AppEventsLogger").stream().filter(m -> m.startsWith("logEvent " + name + " ")).findFirst().get();
            String firebase = logs("FirebaseAnalytics").stream().filter(m -> m.startsWith("logEvent " + name + " ")).findFirst().get();
            assertTrue(facebook, facebook.startsWith("logEvent " + name + " 1.0 Bundle["));
            for (String param : List.of("sku=arrows", "price=0.99", "order=order-1")) {
                assertTrue(facebook, facebook.contains(param));
                assertTrue(firebase, firebase.contains(param));
            }
        }
    }
}
