/*
 * Checks under Robolectric that ObjectHolder, built on the application context, looks up a string
 * resource by name and returns the same text as Context.getString.
 */
package app.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.mararma.screenvidrec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringResourceTest {
    @Test
    public void findsTheAppsStringByNameAndNullForNone() {
        Context context = RuntimeEnvironment.getApplication();
        ObjectHolder holder = new ObjectHolder(context);
        assertEquals(context.getString(R.string.common_google_play_services_unknown_issue),
                holder.getStringResource("common_google_play_services_unknown_issue"));
        // A name with no matching string resource is expected to give null.
        assertNull(holder.getStringResource("no_such_string"));
    }
}
