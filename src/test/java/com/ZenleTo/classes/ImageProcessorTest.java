/*
 * Robolectric tests of how ImageProcessor draws a tooth from the app's real resources. One test
 * checks that a literal drawable id still names its entry. The other passes a stored tooth status
 * as JSON to Combine_img_Tooth and checks which resource some layers of the result were inflated
 * from.
 */
package com.ZenleTo.classes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.drawable.LayerDrawable;

import org.robolectric.RuntimeEnvironment;

import com.example.toothchartclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageProcessorTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void pinnedChartIdsNameTheirDrawables() {
        // Fails if the generated resource ids shift, because this literal id must still resolve to
        // tooth_18.
        assertEquals("tooth_18", res.getResourceEntryName(2131165733));
        assertEquals("nullimg", res.getResourceEntryName(R.drawable.nullimg));
    }

    @Test
    public void composesToothLayersFromStoredStatus() {
        // The fields here are plain JSON numbers. Besides the tooth code, only MainStatus 2,
        // Fracture_Root 1, Restorations_DefectiveCrown 1 and Endo_Post 1 are non-zero.
        String json = "{\"ToothCode\":\"18\",\"MainStatus\":2,\"Fracture_Root\":1,\"Fracture_Crown\":0,"
                + "\"Fracture_Incisal\":0,\"Occlusion\":0,\"Restorations_Crown\":0,\"Restorations_Pontic\":0,"
                + "\"Restorations_DefectiveCrown\":1,\"Endo\":0,\"Endo_PeriapicalLesion\":0,\"Endo_Post\":1,"
                + "\"Occlusal\":0,\"Buccal\":0,\"Lingual\":0,\"Mesial\":0,\"Distal\":0,\"Note\":\"\"}";
        LayerDrawable tooth = (LayerDrawable) new ImageProcessor().Combine_img_Tooth(json, "18", res);
        // The flags map to layers as follows: MainStatus 2 gives the implant at 0, the defective
        // crown is at 1, the post at 4 and the root fracture at 5, and layer 8 stays nullimg.
        assertEquals(9, tooth.getNumberOfLayers());
        assertEquals(R.drawable.tooth_18_implant, shadowOf(tooth.getDrawable(0)).getCreatedFromResId());
        assertEquals(R.drawable.crown_18_defective, shadowOf(tooth.getDrawable(1)).getCreatedFromResId());
        assertEquals(R.drawable.post_up, shadowOf(tooth.getDrawable(4)).getCreatedFromResId());
        assertEquals(R.drawable.fracture_root_up, shadowOf(tooth.getDrawable(5)).getCreatedFromResId());
        assertEquals(R.drawable.nullimg, shadowOf(tooth.getDrawable(8)).getCreatedFromResId());
    }
}
