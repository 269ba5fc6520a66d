package net.zenriro.www;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import net.zenriro.www.fragment.AllFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void allFragmentPagesRefreshesAndDropsFooter() {
        AllFragment fragment = shop.host(new AllFragment(), "type", "1", "arg", "1", "screen", "0", "sort", "1",
                "low_price", "", "high_price", "", "keyword", "");
        GridView grid = fragment.getView().findViewById(R.id.high_grid);
        assertEquals(21, grid.getCount());
        shop.scrollToEnd(grid);
        assertEquals(41, grid.getCount());
        shop.scrollToEnd(grid);
        assertEquals(45, grid.getCount());
    }
}
