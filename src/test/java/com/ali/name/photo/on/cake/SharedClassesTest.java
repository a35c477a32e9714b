package com.ali.name.photo.on.cake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alvinex.HttpHandler;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the shared classes that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedClassesTest {

    @Test
    public void anAdGatedButtonStillNavigates() throws Exception {
        Host.prepare();
        Utils.home_age_calculator_btn = "1";
        HomeActivity home = Host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.i2).performClick();
        assertEquals(MainActivity2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gradientListTakesAnEmptyAdapter() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new gradian_adapter(new ArrayList<>(), RuntimeEnvironment.getApplication()));
        assertEquals(0, list.getCount());
    }

    @Test
    public void serviceCallGivesTheBodyOrNull() throws Exception {
        Host.startContentServer();
        HttpHandler http = new HttpHandler();
        String categories = http.makeServiceCall("http://quotes-host.example/app/assets/android/birthdaycake/birthdayquotes/get_categories.json");
        assertTrue(categories.contains("\"categories\""));
        assertNull(http.makeServiceCall("http://quotes-host.example/app/assets/android/birthdaycake/none.json"));
        assertNull(http.makeServiceCall("http://unreachable.invalid:1/"));
    }

    @Test
    public void paginationAsksForMoreOnlyNearTheEndWhenIdleAndNotLast() {
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        RecyclerView list = new RecyclerView(parent.getContext());
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        list.setLayoutManager(layout);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int type) {
                View row = new View(p.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 40;
            }
        });
        parent.addView(list, new FrameLayout.LayoutParams(400, 400));
        final boolean[] state = {false, false};
        final int[] asked = {0};
        list.addOnScrollListener(new PaginationScrollListener(layout) {
            protected void loadMoreItems() {
                asked[0]++;
            }

            public int getTotalPageCount() {
                return 2;
            }

            public boolean isLastPage() {
                return state[1];
            }

            public boolean isLoading() {
                return state[0];
            }
        });
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 400);
        list.scrollBy(0, 100);
        assertEquals(0, asked[0]);
        list.scrollBy(0, 10000);
        assertEquals(1, asked[0]);
        state[0] = true;
        list.scrollBy(0, -1);
        state[0] = false;
        state[1] = true;
        list.scrollBy(0, -1);
        assertEquals(1, asked[0]);
    }
}
