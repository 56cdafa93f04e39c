/*
 * Opens the care-label reference screen, walks each category in its spinner and checks every row
 * against ConstData.CareLabels in order. One label index runs across all categories, so the test
 * requires the array to list labels grouped by category in spinner order. The counts per category
 * must add up to the array's length. Each row's images are checked by the drawable resource they
 * were created from, and its description must not be empty.
 */
package com.briderio.converteranpro;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.briderio.converteranpro.RefScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Care labels by category, each with its image(s) and description. */
@RunWith(RobolectricTestRunner.class)
public class CareLabelsTest {

    @Test
    public void categoriesAndEachLabelWithImagesAndDescription() throws Exception {
        CareLabelRefActivity activity = open(CareLabelRefActivity.class, new Intent().putExtra("RefName", "Care labels"));
        Spinner categories = activity.findViewById(R.id.PickList);
        ListView list = activity.findViewById(R.id.RefList);
        // The list fills after the screen opens, so the test waits for rows before reading
        // anything.
        await(() -> list.getCount() > 0);
        assertEquals("Care labels", activity.getTitle().toString());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < categories.getCount(); i++) names.add((String) categories.getItemAtPosition(i));
        assertEquals(List.of("Washing", "Drying", "Bleaching", "Ironing", "Dry cleaning"), names);

        // Expected row counts per category in spinner order; together they make 56.
        int[] sizes = {12, 22, 3, 6, 13};
        int label = 0;
        for (int c = 0; c < sizes.length; c++) {
            categories.setSelection(c);
            // The spinner's selection reaches the list through the looper, so this idle must run
            // before the count is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(names.get(c), sizes[c], list.getCount());
            for (int i = 0; i < list.getCount(); i++, label++) {
                View row = list.getAdapter().getView(i, null, list);
                CareLabel expected = ConstData.CareLabels[label];
                ImageView second = row.findViewById(R.id.Image2);
                assertEquals(expected.Image1, shadowOf(((ImageView) row.findViewById(R.id.Image1)).getDrawable()).getCreatedFromResId());
                // An Image2 of 0 marks a label with a single image; its second view is INVISIBLE,
                // so it still takes up space.
                assertEquals(expected.Image2 > 0 ? View.VISIBLE : View.INVISIBLE, second.getVisibility());
                if (expected.Image2 > 0) assertEquals(expected.Image2, shadowOf(second.getDrawable()).getCreatedFromResId());
                assertFalse(((TextView) row.findViewById(R.id.desc)).getText().toString().isEmpty());
            }
        }
        assertEquals(ConstData.CareLabels.length, label);
        // Position 2 is Bleaching, and its second row is the no-bleach label.
        categories.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Do not bleach", ((TextView) row.findViewById(R.id.desc)).getText().toString());
        assertEquals(R.drawable.nobleach, shadowOf(((ImageView) row.findViewById(R.id.Image1)).getDrawable()).getCreatedFromResId());
    }
}
