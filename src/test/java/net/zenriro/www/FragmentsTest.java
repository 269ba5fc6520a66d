/*
 * Robolectric tests of the app's paging list fragments, run against the test shop server through
 * ShopRule. Each test hosts a fragment with string arguments and drives it as a user would:
 * scrolling to the last row, pulling to refresh, making it visible or recreating its view. It then
 * checks row counts, where a loading footer adds one row while more pages may follow. First pages
 * hold 20 rows. The helpers reach private listeners and fields by reflection and call
 * shop.settle() so that every request is answered before the next assertion.
 */
package net.zenriro.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import net.zenriro.www.enty.HighReturn;
import net.zenriro.www.fragment.AllFragment;
import net.zenriro.www.fragment.BillFragment;
import net.zenriro.www.fragment.ComingBrandFragment;
import net.zenriro.www.fragment.HotBrandFragment;
import net.zenriro.www.fragment.LingFragment;
import net.zenriro.www.fragment.MallOrderFragment;
import net.zenriro.www.ui.BrandDetailActivity;
import net.zenriro.www.ui.MallReturnActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {
    /**
     * A new rule for each test starts the shop server and, afterwards, stops and drops the request
     * queue, so tests share no loaded state.
     */
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * findViewById infers its return type here, so the id must name an AbsListView such as a
     * GridView or ListView.
     */
    private AbsListView list(android.support.v4.app.Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /**
     * Calls the frame's private PtrHandler directly, as releasing a pull would, and then waits for
     * the reload to be answered.
     */
    private void pullToRefresh(android.support.v4.app.Fragment fragment) {
        PtrFrameLayout frame = fragment.getView().findViewById(R.id.rotate_header_grid_view_frame);
        ReflectionHelpers.<PtrHandler>getField(frame, "mPtrHandler").onRefreshBegin(frame);
        shop.settle();
    }

    /** The view is destroyed and made again, as a ViewPager does with a page it pages away from and back to. */
    private void recreateView(android.support.v4.app.Fragment fragment) {
        // commitNow runs each step at once, so the old view is destroyed before attach builds a
        // new one.
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        shop.settle();
    }

    /**
     * Compares neighbours pair by pair for strictly falling prices; lists of zero or one item
     * pass.
     */
    private static void assertPricesFall(List<HighReturn> goods) {
        for (int i = 1; i < goods.size(); i++) {
            assertTrue(Double.parseDouble(goods.get(i).getGoods_price()) < Double.parseDouble(goods.get(i - 1).getGoods_price()));
        }
    }

    @Test
    public void allFragmentPagesRefreshesAndDropsFooter() {
        // 20 goods plus the loading footer.
        AllFragment fragment = shop.host(new AllFragment(), "type", "1", "arg", "1", "screen", "0", "sort", "1",
                "low_price", "", "high_price", "", "keyword", "");
        AbsListView grid = list(fragment, R.id.high_grid);
        assertEquals(20 + 1, grid.getCount());
        // another tab, of a type with no goods, must not change this tab's type
        shop.host(new AllFragment(), "type", "2", "arg", "1", "screen", "0", "sort", "1",
                "low_price", "", "high_price", "", "keyword", "");
        // Page two appends 20 more goods and keeps the footer.
        shop.scrollToEnd(grid);
        assertEquals(40 + 1, grid.getCount());
        shop.scrollToEnd(grid);
        // The third page holds only 5 goods, so the footer is dropped: 45 rows, not 46.
        assertEquals(45, grid.getCount());
        pullToRefresh(fragment);
        // A refresh replaces the list with page one and brings the footer back.
        assertEquals(20 + 1, grid.getCount());
    }

    @Test
    public void allFragmentShowsOnlyMatchingGoodsInOrder() {
        // Screen 1 with a keyword and a 50 to 150 price band; the loop checks each title and price
        // and, under sort 2, that prices never fall.
        AllFragment fragment = shop.host(new AllFragment(), "type", "1", "arg", "1", "screen", "1", "sort", "2",
                "low_price", "50", "high_price", "150", "keyword", "连衣裙");
        // Reads the fragment's private list field, the data behind the grid.
        List<HighReturn> goods = ReflectionHelpers.getField(fragment, "list");
        assertFalse(goods.isEmpty());
        for (int i = 0; i < goods.size(); i++) {
            double price = Double.parseDouble(goods.get(i).getGoods_price());
            assertTrue(goods.get(i).getGoods_title().contains("连衣裙") && price >= 50 && price <= 150);
            assertTrue(i == 0 || price >= Double.parseDouble(goods.get(i - 1).getGoods_price()));
        }
        // Filtering again by a new keyword under sort 3, with no price band, leaves 9 goods whose
        // prices never rise.
        fragment.screen_goods("T恤", "", "", "3");
        shop.settle();
        goods = ReflectionHelpers.getField(fragment, "list");
        assertEquals(9, goods.size());
        for (int i = 1; i < goods.size(); i++) {
            assertTrue(goods.get(i).getGoods_title().contains("T恤"));
            assertTrue(Double.parseDouble(goods.get(i).getGoods_price()) <= Double.parseDouble(goods.get(i - 1).getGoods_price()));
        }

        // the next page and a refresh keep the filter's sort
        fragment = shop.host(new AllFragment(), "type", "1", "arg", "1", "screen", "1", "sort", "3",
                "low_price", "", "high_price", "", "keyword", "");
        shop.scrollToEnd(list(fragment, R.id.high_grid));
        goods = ReflectionHelpers.getField(fragment, "list");
        // 40 goods is two pages of 20.
        assertEquals(40, goods.size());
        assertPricesFall(goods);
        pullToRefresh(fragment);
        goods = ReflectionHelpers.getField(fragment, "list");
        assertEquals(20, goods.size());
        assertPricesFall(goods);
    }

    @Test
    public void billFragmentLoadsWhenVisibleAndPages() {
        shop.login("zhangsan");
        // The fragment loads nothing on creation: the adapter stays null until the fragment is
        // made visible.
        BillFragment fragment = shop.host(new BillFragment(), "type", "1");
        RecyclerView recycler = fragment.getView().findViewById(R.id.recyclerview);
        assertNull(recycler.getAdapter());
        fragment.setUserVisibleHint(true);
        shop.settle();
        assertEquals(20 + 1, recycler.getAdapter().getItemCount());
        // Two refreshes in a row must leave exactly one scroll listener and no extra rows, which
        // the checks below rely on.
        pullToRefresh(fragment);
        pullToRefresh(fragment);
        // Scrolling alone does not notify the listener, so the looper is idled for layout and the
        // idle state is delivered by hand.
        recycler.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        List<RecyclerView.OnScrollListener> listeners = ReflectionHelpers.getField(recycler, "mScrollListeners");
        assertEquals(1, listeners.size());
        listeners.get(0).onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_IDLE);
        shop.settle();
        // The second page holds 5 bills, so there are 25 rows and the footer is gone.
        assertEquals(25, recycler.getAdapter().getItemCount());
        recycler.scrollToPosition(24);
        shadowOf(Looper.getMainLooper()).idle();
        // The holder for row 24 exists only after scrolling to it and idling; its time text is
        // checked against the shop's last bill.
        TextView last = recycler.findViewHolderForAdapterPosition(24).itemView.findViewById(R.id.tv_time);
        assertEquals("2026-11-25", last.getText().toString());

        recreateView(fragment);
        recycler = fragment.getView().findViewById(R.id.recyclerview);
        // The new view starts over from page one, with the footer.
        assertEquals(20 + 1, recycler.getAdapter().getItemCount());
    }

    @Test
    public void hotBrandFragmentPagesRefreshesAndOpensBrand() {
        HotBrandFragment fragment = shop.host(new HotBrandFragment());
        ListView brands = (ListView) list(fragment, R.id.hot_brand_list);
        // 21 rows, then 30 + 1 after page two brings 10 brands, then 30 once a further scroll
        // finds no more brands and the footer is removed.
        assertEquals(20 + 1, brands.getCount());
        shop.scrollToEnd(brands);
        assertEquals(30 + 1, brands.getCount());
        shop.scrollToEnd(brands);
        assertEquals(30, brands.getCount());
        pullToRefresh(fragment);
        assertEquals(20 + 1, brands.getCount());
        // Row 0 opens BrandDetailActivity with the brand's title, id, type, rebate text and image
        // URL as string extras.
        brands.performItemClick(null, 0, 0);
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(BrandDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("品牌1", intent.getStringExtra("title"));
        assertEquals("1", intent.getStringExtra("dp_id"));
        assertEquals("1", intent.getStringExtra("type"));
        assertEquals("最高返11%", intent.getStringExtra("percent"));
        assertTrue(intent.getStringExtra("img").endsWith("brand1.png"));
    }

    @Test
    public void hotBrandFooterOpensNothing() {
        HotBrandFragment fragment = shop.host(new HotBrandFragment());
        ListView brands = (ListView) list(fragment, R.id.hot_brand_list);
        // After the first page, row 20 is the footer; clicking it must start no activity.
        brands.setSelection(20);
        shadowOf(Looper.getMainLooper()).idle();
        brands.performItemClick(null, 20, 20);
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
    }

    @Test
    public void comingBrandFragmentPagesRefreshesAndOpensBrand() {
        ComingBrandFragment fragment = shop.host(new ComingBrandFragment());
        ListView brands = (ListView) list(fragment, R.id.hot_brand_list);
        assertEquals(20 + 1, brands.getCount());
        shop.scrollToEnd(brands);
        // Page two brings 5 brands and keeps the footer; the next scroll finds none and removes
        // it.
        assertEquals(25 + 1, brands.getCount());
        shop.scrollToEnd(brands);
        assertEquals(25, brands.getCount());
        pullToRefresh(fragment);
        assertEquals(20 + 1, brands.getCount());
        brands.performItemClick(null, 20, 20);
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
        // Row 2 opens the brand detail with type "2", where the hot list passes "1".
        brands.performItemClick(null, 2, 2);
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("品牌33", intent.getStringExtra("title"));
        assertEquals("2", intent.getStringExtra("type"));
    }

    @Test
    public void lingFragmentLoadsWhenVisibleAndPages() {
        LingFragment fragment = shop.host(new LingFragment(), "type", "1");
        AbsListView coupons = list(fragment, R.id.list_lingjuangou);
        // scrollToEnd needs the scroll listener to be set already; the count of 21 after
        // visibility shows that this scroll fetched nothing.
        shop.scrollToEnd(coupons); // nothing loaded yet
        fragment.setUserVisibleHint(true);
        shop.settle();
        assertEquals(20 + 1, coupons.getCount());
        shop.scrollToEnd(coupons);
        // Page two has 10 coupons, fewer than 20, so the footer goes: 30 rows.
        assertEquals(30, coupons.getCount());
        recreateView(fragment);
        // The recreated view loads again from page one.
        assertEquals(20 + 1, list(fragment, R.id.list_lingjuangou).getCount());
    }

    @Test
    public void mallOrderFragmentPagesOrShowsEmptyState() {
        // This user has orders: page two adds 5 and the footer stays, giving 26 rows.
        shop.login("zhangsan");
        MallOrderFragment fragment = shop.host(new MallOrderFragment());
        AbsListView orders = list(fragment, R.id.order_list);
        assertEquals(20 + 1, orders.getCount());
        shop.scrollToEnd(orders);
        assertEquals(25 + 1, orders.getCount());

        // A user without orders sees the empty layout instead of the list, and its button opens
        // MallReturnActivity.
        shop.login("lisi");
        fragment = shop.host(new MallOrderFragment());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.emty_ly).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.have_order).getVisibility());
        fragment.getView().findViewById(R.id.go).performClick();
        assertEquals(MallReturnActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
