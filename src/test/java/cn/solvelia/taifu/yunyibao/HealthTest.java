/*
 * Robolectric tests that drive the health-article screens, either from the home screen's articles
 * icon or by a direct intent, against the test server that Host runs. Some tests edit that
 * server's JSON data and undo the edit in a finally block, so later tests see the data as it was.
 * modules() is the entry point for most tests, page() picks a module's page out of that screen,
 * and text() reads a TextView. The tests cover the tab labels, paging and pull-to-refresh in a
 * module's list, a module with no articles, opening an article with its picture, a headline's
 * article, a picture download that fails, and the loading dialog after the screen has finished.
 */
package cn.solvelia.taifu.yunyibao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.solvelia.taifu.widget.astuetz.PagerSlidingTabStrip;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.activity.ResarticleActivity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.fragment.HealthModuleFragment;
import cn.solvelia.taifu.yunyibao.ui.home.HomeActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Health articles: the modules' tabs, their paged lists, an article and a headline's article.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTest {

    /** The articles screen, as the home articles icon opens it. */
    private Activity modules() {
        // Home is brought up first because the articles screen is reached only through its icon
        // here, so the intent the click makes is the one under test.
        Activity home = Host.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.iv_zixun).performClick();
        // Host.startNext takes the activity the click asked to start, so callers rely on the click
        // having started the modules screen and nothing else.
        return Host.startNext();
    }

    /** The view of the module page at position. */
    private View page(Activity modules, int position) {
        // The fragments are copied into an ArrayList of the test's own, so removeIf below works on
        // that list and not on what getFragments returns.
        List<Fragment> pages = new ArrayList<>(((FragmentActivity) modules).getSupportFragmentManager().getFragments());
        // Fragments that are not module pages are dropped, so position counts module pages only: 0
        // is the first module and 2 the third.
        pages.removeIf(page -> !(page instanceof HealthModuleFragment));
        return pages.get(position).getView();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowTheModulesAndBackCloses() {
        Activity modules = modules();
        // The strip's first child is the row holding one view per tab, so its child count is the
        // number of modules.
        ViewGroup tabs = (ViewGroup) ((PagerSlidingTabStrip) modules.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("孕期保健", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("育儿知识", ((TextView) tabs.getChildAt(2)).getText().toString());
        // The back image finishes the screen instead of opening another one.
        modules.findViewById(R.id.img_backAdd).performClick();
        assertTrue(modules.isFinishing());
    }

    @Test
    public void listLoadsTheNextPageAtTheBottomAndReloadsOnAPull() {
        RecyclerView list = page(modules(), 0).findViewById(R.id.recyclerView);
        // The first page holds 8 articles.
        assertEquals(8, list.getAdapter().getItemCount());
        // There are two rounds of scroll and settle: the first reaches the bottom and lets the
        // next page arrive, and the second brings the new rows into view, so the last child is the
        // last article.
        list.scrollBy(0, 5000);
        Host.settle();
        list.scrollBy(0, 5000);
        Host.settle();
        // 8 from page 1 plus 2 from page 2 makes 10, and page 2 is short.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("待产包清单", ((TextView) list.getChildAt(list.getChildCount() - 1)
                .findViewById(R.id.textview_articlelist_title)).getText().toString());

        // an article added at the stand-in shows after a pull, the list replaced by page 1
        JSONObject articles = Host.SERVER.data.getJSONObject("health").getJSONObject("articles");
        // The extra article goes into module "1" under key "100". The finally block below removes
        // it, so it never outlives this test.
        articles.put("100", JSON.parseObject("{\"module\": \"1\", \"title\": \"新到的文章\", \"imgurl\": \"/upload/101.png\", \"createtime\": \"2026-12-17 09:00:00\"}"));
        try {
            // The list is scrolled back to the top first, because the pull gesture only refreshes
            // from there.
            list.scrollBy(0, -10000);
            // Down at y 10, move to 300 and up at 300 is a 290-pixel downward drag. It goes to the
            // list's parent, the layout that handles the pull.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
                ((View) list.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
            }
            Host.settle();
        } finally {
            articles.remove("100");
        }
        // After the refresh the list holds page 1 again, 8 rows and not 10, with the new article
        // as the first row.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("新到的文章", ((TextView) list.getChildAt(0).findViewById(R.id.textview_articlelist_title)).getText().toString());
    }

    @Test
    public void emptyModuleShowsItsEmptyView() {
        Activity modules = modules();
        ((ViewGroup) ((ViewGroup) modules.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(2).performClick();
        // Settling lets tab 2's request for its module finish before its views are checked.
        Host.settle();
        // The third module has no articles, so its page shows line_null and hides the refresh
        // layout, while page 0 keeps its empty view hidden.
        assertEquals(View.VISIBLE, page(modules, 2).findViewById(R.id.line_null).getVisibility());
        assertEquals(View.GONE, page(modules, 2).findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(View.GONE, page(modules, 0).findViewById(R.id.line_null).getVisibility());
    }

    @Test
    public void rowOpensItsArticleWithTextAndPicture() {
        RecyclerView list = page(modules(), 0).findViewById(R.id.recyclerView);
        // The row's image must have loaded before the tap, so the article opens with the list's
        // state complete.
        Host.untilLoaded(list.getChildAt(0).findViewById(R.id.image_articlelist));
        list.getChildAt(0).performClick();
        Activity article = Host.startNext();
        Host.untilLoaded(article.findViewById(R.id.image_article));
        assertEquals("孕早期注意事项", text(article, R.id.textview_article_title));
        assertEquals("2026-12-01 09:00:00", text(article, R.id.textview_article_time));
        TextView content = article.findViewById(R.id.textview_article_content);
        assertTrue(content.getText().toString().contains("孕早期要注意休息。"));
        // The picture inside the content loads on its own after the text is shown, so the test
        // polls until the first ImageSpan's drawable reports the 60 by 40 size served for it.
        Host.until(() -> {
            ImageSpan[] pictures = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
            Drawable picture = pictures[0].getDrawable();
            return picture.getIntrinsicWidth() == 60 && picture.getIntrinsicHeight() == 40;
        });
    }

    @Test
    public void headlineOpensItsArticleWithoutTime() {
        // as the home headlines open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResarticleActivity.class);
        // "head" set to true with id "201" is the pair of extras the home headlines send, as
        // HomeTest's headline tap checks.
        intent.putExtra("head", true);
        intent.putExtra("id", "201");
        Activity article = Host.launch(intent);
        assertEquals("新生儿疫苗接种时间表", text(article, R.id.textview_article_title));
        // A headline's article shows an empty time field.
        assertEquals("", text(article, R.id.textview_article_time));
        assertTrue(text(article, R.id.textview_article_content).contains("乙肝疫苗"));
    }

    @Test
    public void pictureTheServerDoesNotHaveIsAskedForOnce() throws Exception {
        JSONObject articles = Host.SERVER.data.getJSONObject("health").getJSONObject("articles");
        articles.put("900", JSON.parseObject("{\"module\": \"1\", \"title\": \"无图\", \"imgurl\": \"/upload/101.png\", \"createtime\": \"2026-12-17 09:00:00\"}"));
        // The img src is the server's URL for a file it does not have, wrapped in single quotes
        // inside the attribute's double quotes.
        articles.getJSONObject("900").put("contents", "<p>正文</p><img src=\"'" + Host.SERVER.url() + "/files/none.png'\">");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResarticleActivity.class);
            intent.putExtra("id", "900");
            TextView content = Host.launch(intent).findViewById(R.id.textview_article_content);
            // Sleeping and then settling gives the failed download and whatever rendering follows
            // it time to finish. A second, identical wait then checks that nothing changes.
            Thread.sleep(300);
            Host.settle();
            CharSequence shown = content.getText();
            // no new download and no new rendering after the failed one
            Thread.sleep(300);
            Host.settle();
            // assertSame compares the very CharSequence instance, so any later setText, even one
            // with equal text, would fail this check.
            assertSame(shown, content.getText());
            assertTrue(shown.toString().contains("正文"));
        } finally {
            articles.remove("900");
        }
    }

    @Test
    public void loadingDialogClosesWhenTheAnswerComesAfterTheScreenFinished() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResarticleActivity.class);
        intent.putExtra("id", "101");
        // the server answers once the screen has finished
        synchronized (Host.SERVER) {
            // setup() runs create, start and resume, and the loading dialog is already shown while
            // the request is pending.
            Activity article = Robolectric.buildActivity(ResarticleActivity.class, intent).setup().get();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            article.finish();
        }
        // Settling outside the lock lets the late reply reach the finished screen, and its handler
        // must still dismiss the dialog.
        Host.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
