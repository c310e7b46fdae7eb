package calsalio.quadbikespro.wrap;

import static org.junit.Assert.assertEquals;

import com.solsalor.shared.Ids;

import org.junit.Test;

/**
 * Ids are named from the Ids table; bits 8 to 15 select an entry of a base id.
 */
public class IdNameFormatterTest {

    @Test
    public void namesIdsFromTheTable() {
        assertEquals("EMPTY_MESSAGE", IdNameFormatter.describeId(Ids.EMPTY_MESSAGE));
        assertEquals("EMPTY_MESSAGE[3]",
                IdNameFormatter.describeId(Integer.valueOf(Ids.EMPTY_MESSAGE.intValue() | 0x300)));
        assertEquals("<<Unknown ID: 0x7F000001>>", IdNameFormatter.describeId(0x7F000001));
    }
}
