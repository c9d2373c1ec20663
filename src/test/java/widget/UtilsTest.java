/*
 * Checks that GetVisitsColorMap gives each visit code from "1" to "10" a colour resource of its
 * own, and sends any other code, including "0" and null, to R.color.visit_default.
 */
package widget;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.talnenex.minadental.R;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void eachVisitCodeHasItsOwnColourAndOthersTheDefault() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Set<Integer> colours = new HashSet<>();
        for (int code = 1; code <= 10; code++)
            colours.add(res.getColor(Utils.GetVisitsColorMap(String.valueOf(code))));
        colours.add(res.getColor(R.color.visit_default));
        // Ten code colours plus the default make 11 only if no two of them share a value.
        assertEquals(11, colours.size());
        assertEquals(res.getColor(R.color.visit_red), res.getColor(Utils.GetVisitsColorMap("1")));
        // Compared as resource ids, not as colour values.
        assertEquals(R.color.visit_blue, Utils.GetVisitsColorMap("10"));
        assertEquals(R.color.visit_default, Utils.GetVisitsColorMap("0"));
        assertEquals(R.color.visit_default, Utils.GetVisitsColorMap(null));
    }
}
