/*
 * Checks how translateResultHandler turns a translation answer into text.
 */
package galvonia.wolwal.mobile.comm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResManagerTest {

    @Test
    public void resultHandlerJoinsFirstStringOfEachSegment() {
        assertEquals("Bonjour. Monde", ResManager.translateResultHandler(
                "[[[\"Bonjour. \",\"Hello. \",\"\",\"\"],[\"Monde\",\"World\",\"\",\"\"]],,\"en\"]"));
        // Only the first array's segments count, and later arrays are ignored.
        assertEquals("Bonjour", ResManager.translateResultHandler("[[[\"Bonjour\",\"Hello\"]],[[\"x\"]]]"));
    }

    @Test
    public void resultHandlerGivesEmptyForOtherInput() {
        assertEquals("", ResManager.translateResultHandler(""));
        assertEquals("", ResManager.translateResultHandler("{\"sentences\":[]}"));
        // A leading space already counts as other input and yields an empty string.
        assertEquals("", ResManager.translateResultHandler(" [[[\"Bonjour\"]]]"));
    }
}
