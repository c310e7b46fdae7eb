package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solsalor.shared.Ids;
import com.solsalor.shared.Keys;
import com.solsalor.shared.flow.ActionRegistry;
import com.solsalor.shared.ui.LinearLayout$LayoutParameters;
import com.solsalor.shared.ui.View;
import com.solsalor.shared.ui.ViewContainer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Items written with their registered class ids, or as shared keys, and read back.
 */
public class MessageSerializerTest {

    @Test
    public void itemsComeBackAsWritten() throws Exception {
        MessageSerializer serializer = new MessageSerializer(ActionRegistry.getInstance());
        TypedId count = new TypedId(Ids.aC, 5);
        CodedString text = new CodedString(Keys.ACCOUNT_ID, "h\u00e9llo w\u00f6rld");
        View view = new View(Ids.aD, "label", 3, true);
        ViewContainer container = new ViewContainer(Ids.aG,
                new LinearLayout$LayoutParameters(1, -1, 200, 0.5f));

        Set read = serializer.deserialize(serializer.serialize(
                new HashSet(Arrays.asList(count, text, FlagValue.ON, view, container))));

        assertEquals(5, read.size());
        assertTrue(read.contains(count));
        assertTrue(read.contains(text));
        boolean sharedFlag = false;
        for (Object item : read) {
            sharedFlag |= item == FlagValue.ON;
            if (item instanceof View) {
                View v = (View) item;
                assertEquals(Ids.aD, v.getId());
                assertEquals("label", v.getText());
                assertEquals(Integer.valueOf(3), v.getFlags());
                assertTrue(v.isEnabled());
            }
            if (item instanceof ViewContainer) {
                LinearLayout$LayoutParameters params =
                        (LinearLayout$LayoutParameters) ((ViewContainer) item).getLayoutParameters();
                assertEquals(Ids.aG, ((ViewContainer) item).getId());
                assertEquals(200, params.height);
                assertEquals(0.5f, params.weight, 0f);
            }
        }
        assertTrue(sharedFlag);
    }
}
