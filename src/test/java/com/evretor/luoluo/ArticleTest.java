/*
 * Robolectric tests for the home tab, keyword search and its history, article detail, the web page
 * screen and the photo viewer. Each test builds real activities, then checks what they show and
 * which intent they start. Data comes from the backend inherited from AppTest. Tests that need
 * other answers start their own MockWebServer through serve and set a luoluo system property to
 * its URL before building the screen. Asynchronous loads are waited on with await, and each
 * started intent is read with next, so an intent can only be checked after the click that starts
 * it.
 */
package com.evretor.luoluo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evretor.luoluo.ui.activity.ArticleDetailActivity;
import com.evretor.luoluo.ui.activity.ImageActivity;
import com.evretor.luoluo.ui.activity.InquirySheetActivity;
import com.evretor.luoluo.ui.activity.MainActivity;
import com.evretor.luoluo.ui.activity.PathologyActivity;
import com.evretor.luoluo.ui.activity.SearchActivity;
import com.evretor.luoluo.ui.activity.SearchResultActivity;
import com.evretor.luoluo.ui.activity.SelectSexActivity;
import com.evretor.luoluo.ui.activity.WebActivity;
import com.evretor.luoluo.utils.ImageJavascriptInterface;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab, search, article detail, web page and photo viewer. */
public class ArticleTest extends AppTest {

    /** The shown row of the list whose texts hold text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only children that are laid out are checked, so a row scrolled out of view or not yet
        // bound gives null. contains matches part of the joined texts, so "信号" finds the row
        // titled 小儿积食的信号.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Only the target class name is compared, so the intent must carry an explicit component; an
     * implicit intent has a null component and fails here with a NullPointerException.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Bodies are queued in order and each answers one request, so callers must list them in the
     * order the screen sends its calls. Port 0 on loopback takes any free local port.
     */
    private static MockWebServer serve(String... bodies) throws Exception {
        MockWebServer server = new MockWebServer();
        for (String body : bodies) server.enqueue(new MockResponse().setBody(body));
        server.start(InetAddress.getLoopbackAddress(), 0);
        return server;
    }

    /**
     * Checks the default type's article list and banner, then that tapping another type moves the
     * title marker and reloads the list. Finally, each entry tile must start its own screen.
     */
    @Test
    public void homeListsTheChosenTypesArticlesAndOpensEntries() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView types = main.findViewById(R.id.rv_type);
        RecyclerView articles = main.findViewById(R.id.rv_article);
        // The first load is asynchronous, so the wait keeps the checks from reading an empty list.
        await(() -> row(articles, "宝宝发烧怎么办") != null);
        assertEquals("宝宝发烧怎么办\n38.5℃以下以物理降温为主，多喝温水，注意观察精神状态。\n小儿积食的信号\n口气重、睡不安稳、舌苔厚，可能是积食了。\n", texts(articles));
        assertEquals(View.VISIBLE, row(types, "育儿知识").findViewById(R.id.v_title).getVisibility());
        assertEquals(2, ((MZBannerView) main.findViewById(R.id.mzb_banner)).getViewPager().getAdapter().getCount());

        row(types, "饮食调理").performClick();
        // The wait needs exactly one row as well as the new title, so the old type's two rows must
        // be gone, not only the new one shown.
        await(() -> row(articles, "秋冬润燥食谱") != null && articles.getChildCount() == 1);
        assertEquals(View.GONE, row(types, "育儿知识").findViewById(R.id.v_title).getVisibility());
        assertEquals(View.VISIBLE, row(types, "饮食调理").findViewById(R.id.v_title).getVisibility());
        row(articles, "秋冬润燥食谱").performClick();
        Intent detail = next();
        assertOpens(ArticleDetailActivity.class, detail);
        // The article id travels as a String extra, not an int.
        assertEquals("4", detail.getStringExtra("id"));

        // entries and screens are paired by index, and field_id is i % 2 + 1. So the first tile of
        // each pair expects 1 and the second expects 2; for example, i = 3 gives 3 % 2 + 1 = 2.
        int[] entries = {R.id.tv_pathology1, R.id.tv_pathology2, R.id.tv_physique1, R.id.tv_physique2};
        Class<?>[] screens = {PathologyActivity.class, PathologyActivity.class, SelectSexActivity.class, SelectSexActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            Intent entry = next();
            assertOpens(screens[i], entry);
            assertEquals(i % 2 + 1, entry.getIntExtra("field_id", 0));
        }
        main.findViewById(R.id.tv_inquiry).performClick();
        assertOpens(InquirySheetActivity.class, next());
        main.findViewById(R.id.tv_search).performClick();
        assertOpens(SearchActivity.class, next());
    }

    /**
     * The first build only waits for the default backend to be asked for the latest version. The
     * second build points luoluo.fireserver at a mock reporting 1.1.0 and expects exactly one
     * update dialog.
     */
    @Test
    public void versionCheckOffersOnlyANewerBuild() throws Exception {
        // The loop after this line discards recorded requests until the version-check path comes
        // up, blocking until it does.
        Robolectric.buildActivity(MainActivity.class).setup();
        while (!backend.takeRequest().getPath().equals("/latest/com.evretor.luoluo?api_token=")) ;
        MockWebServer fire = serve("{\"version\":\"2\",\"versionShort\":\"1.1.0\",\"install_url\":\"http://127.0.0.1/luoluo.apk\"}");
        // Only the MainActivity built after this property is set is expected to see the newer
        // build.
        System.setProperty("luoluo.fireserver", fire.url("/").toString());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's context wraps the activity, so comparing the base context shows the dialog
        // belongs to main.
        assertSame(main, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals("发现新版本1.1.0，是否下载？", ((TextView) dialog.findViewById(R.id.tv_detail)).getText().toString());
        // Confirming must dismiss the dialog and start a VIEW intent whose data is the install_url
        // from the answer.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        Intent download = next();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/luoluo.apk", download.getDataString());
        fire.shutdown();
    }

    /**
     * Banner page 0 carries HTML and page 1 a link, and both open WebActivity. The HTML page loads
     * data with the image bridge attached; the link page loads a URL with JavaScript on.
     */
    @Test
    public void bannerOpensItsLinkOrHtmlInWebPage() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banner = ((MZBannerView) main.findViewById(R.id.mzb_banner)).getViewPager();
        // The wait for both pages keeps the clicks by child index from hitting a missing page.
        await(() -> banner.getChildCount() == 2);
        banner.getChildAt(0).performClick();
        Activity html = Robolectric.buildActivity(WebActivity.class, next()).setup().get();
        assertEquals("小儿推拿体验周", ((TextView) html.findViewById(R.id.tv_title)).getText().toString());
        ShadowWebView htmlView = shadowOf((WebView) html.findViewById(R.id.webView));
        // HTML content goes through loadDataWithBaseURL, and the imagelistener bridge is
        // registered for image taps.
        assertEquals("<p>本周到店可免费体验小儿推拿一次。</p>", htmlView.getLastLoadDataWithBaseURL().data);
        assertTrue(htmlView.getJavascriptInterface("imagelistener") instanceof ImageJavascriptInterface);

        banner.getChildAt(1).performClick();
        Activity link = Robolectric.buildActivity(WebActivity.class, next()).setup().get();
        assertEquals("门店公告", ((TextView) link.findViewById(R.id.tv_title)).getText().toString());
        WebView linkView = link.findViewById(R.id.webView);
        // The link page loads its URL, which the test expects to be about:blank, and makes no data
        // load.
        assertEquals("about:blank", shadowOf(linkView).getLastLoadedUrl());
        assertTrue(linkView.getSettings().getJavaScriptEnabled());
        assertNull(shadowOf(linkView).getLastLoadDataWithBaseURL());
    }

    /**
     * Covers search history: a keyword searched twice is kept once, the delete icon empties the
     * list, and a keyword searched afterwards becomes the only entry.
     */
    @Test
    public void searchKeepsTheKeywordOnceAndClearsTheHistoryForNewOnes() {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history = search.findViewById(R.id.rv_history);
        RecyclerView order = search.findViewById(R.id.rv_order);
        EditText key = search.findViewById(R.id.edit_key);
        assertEquals(0, history.getAdapter().getItemCount());
        shadowOf(search).setCurrentFocus(key);
        key.setText("宝宝");
        // Searching starts SearchResultActivity with the keyword, and this screen also fills
        // rv_order while ll_history is hidden.
        click(search.findViewById(R.id.tv_search));
        Intent result = next();
        assertOpens(SearchResultActivity.class, result);
        assertEquals("宝宝", result.getStringExtra("key"));
        await(() -> row(order, "宝宝发烧怎么办") != null);
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        // The first adapter is kept so the wait below can tell a fresh result set from the old
        // one.
        RecyclerView.Adapter<?> first = order.getAdapter();
        // Same keyword sent from the keyboard action; the wait needs a new adapter that again
        // shows the row.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("宝宝", next().getStringExtra("key"));
        await(() -> order.getAdapter() != first && row(order, "宝宝发烧怎么办") != null);
        // A result row opens its article, here id 1.
        row(order, "宝宝发烧怎么办").performClick();
        assertEquals("1", next().getStringExtra("id"));

        // A fresh activity shows what was stored: one 宝宝 entry despite two searches.
        Activity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView kept = again.findViewById(R.id.rv_history);
        await(() -> kept.getChildCount() == 1);
        assertEquals("宝宝\n", texts(kept));
        // Tapping a history entry fills the field and searches at once.
        kept.getChildAt(0).performClick();
        assertEquals("宝宝", ((EditText) again.findViewById(R.id.edit_key)).getText().toString());
        assertEquals("宝宝", next().getStringExtra("key"));
        // iv_delete empties the shown history right away.
        click(again.findViewById(R.id.iv_delete));
        assertEquals(0, kept.getAdapter().getItemCount());
        shadowOf(again).setCurrentFocus(again.findViewById(R.id.edit_key));
        ((EditText) again.findViewById(R.id.edit_key)).setText("发烧");
        click(again.findViewById(R.id.tv_search));
        assertEquals("发烧", next().getStringExtra("key"));
        // The next activity is built only after this search has produced results.
        await(() -> ((RecyclerView) again.findViewById(R.id.rv_order)).getAdapter() != null);
        Activity cleared = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView after = cleared.findViewById(R.id.rv_history);
        // History now holds only 发烧, so the cleared 宝宝 is not shown again.
        await(() -> after.getChildCount() == 1);
        assertEquals("发烧\n", texts(after));
        click(cleared.findViewById(R.id.iv_back1));
        assertTrue(cleared.isFinishing());
    }

    /**
     * With a match the result screen lists its one article. The back key and the back icon both
     * start MainActivity without finishing the screen, and only ll_key finishes it. A keyword with
     * no match shows ll_none instead of the list.
     */
    @Test
    public void searchResultsShowMatchesOrTheEmptyViewAndBackGoesHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("key", "信号");
        Activity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        RecyclerView list = result.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 1);
        assertEquals("信号", ((TextView) result.findViewById(R.id.tv_key)).getText().toString());
        assertEquals("小儿积食的信号\n口气重、睡不安稳、舌苔厚，可能是积食了。\n", texts(list));
        list.getChildAt(0).performClick();
        assertEquals("2", next().getStringExtra("id"));
        result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertOpens(MainActivity.class, next());
        click(result.findViewById(R.id.iv_back1));
        assertOpens(MainActivity.class, next());
        // Neither back path has finished the screen; the tap on ll_key below is what finishes it.
        assertFalse(result.isFinishing());
        click(result.findViewById(R.id.ll_key));
        assertTrue(result.isFinishing());

        // The same intent is reused with a keyword expected to match nothing.
        intent.putExtra("key", "没有这篇");
        Activity none = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        await(() -> none.findViewById(R.id.ll_none).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.recyclerView).getVisibility());
    }

    /**
     * Article 3 shows its header fields, its HTML body in the WebView and two recommendations;
     * tapping a recommendation opens that article.
     */
    @Test
    public void articleDetailShowsContentAndOpensARecommendation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", "3");
        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        await(() -> row(list, "宝宝发烧怎么办") != null);
        // The expected string lists the page title, article title, type name, date, section title
        // and both recommendations in the order they are shown.
        assertEquals("文章详情\n春季养肝小常识\n中医养生\n2024-06-01\n相关推荐\n宝宝发烧怎么办\n38.5℃以下以物理降温为主，多喝温水，注意观察精神状态。\n小儿积食的信号\n口气重、睡不安稳、舌苔厚，可能是积食了。\n",
                texts(detail.getWindow().getDecorView()));
        assertEquals("<p>早睡早起，少食酸味，多吃绿色蔬菜。</p>",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        row(list, "小儿积食的信号").performClick();
        Intent other = next();
        assertOpens(ArticleDetailActivity.class, other);
        assertEquals("2", other.getStringExtra("id"));
    }

    @Test
    public void imageTapOpensTheViewerAndNoRecommendationsHideTheirTitle() throws Exception {
        // The images use one single-quoted and one double-quoted src, so the viewer's count of 2
        // shows that both forms are picked up.
        MockWebServer server = serve("{\"success\":true,\"pld\":{\"article_title\":\"图文\",\"article_type_name\":\"育儿知识\",\"add_time\":\"\","
                + "\"article_content\":\"<p>看图</p><img src='http://127.0.0.1/1.png'><img src=\\\"http://127.0.0.1/2.png\\\">\",\"recommend_article\":[]}}");
        System.setProperty("luoluo.server", server.url("/").toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", "9");
        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        await(() -> texts(detail.getWindow().getDecorView()).contains("图文"));
        // With recommend_article empty, the section title tv_article is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_article).getVisibility());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getChildCount());
        WebView web = detail.findViewById(R.id.webView);
        // onPageFinished is called by hand because Robolectric's WebView runs no page. The page
        // must then receive a javascript: URL that wires each image to openImage(this.src, n).
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("window.imagelistener.openImage(this.src,n)"));
        ImageJavascriptInterface page = (ImageJavascriptInterface) shadowOf(web).getJavascriptInterface("imagelistener");
        // openImage is called from another thread, as a JavaScript bridge call would be. join
        // makes sure it has returned before the wait for the dialog.
        Thread script = new Thread(() -> page.openImage("http://127.0.0.1/2.png", 1));
        script.start();
        script.join();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog viewer = ShadowDialog.getLatestDialog();
        ViewPager pages = ((MZBannerView) viewer.findViewById(R.id.mzb_card)).getViewPager();
        // Two images give two pages, and index 1 passed for the second URL opens the viewer on
        // that page.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        viewer.findViewById(R.id.iv_close).performClick();
        assertFalse(viewer.isShowing());
        server.shutdown();
    }

    /**
     * ImageActivity gets three URLs and position 1. tv_title shows the position plus one and
     * tv_title_1 the rest, so the joined text reads 2/3.
     */
    @Test
    public void photoViewerCounterFollowsThePages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putStringArrayListExtra("photo", new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png")))
                .putExtra("position", 1);
        Activity image = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        ViewPager pager = image.findViewById(R.id.viewPage);
        TextView counter = image.findViewById(R.id.tv_title);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", counter.getText() + "" + ((TextView) image.findViewById(R.id.tv_title_1)).getText());
        // Page 2 shows 3 and page 0 shows 1, so the counter follows the zero-based index plus one.
        pager.setCurrentItem(2);
        assertEquals("3", counter.getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1", counter.getText().toString());
    }

    /**
     * Four failure answers are used in order: two by MainActivity's start-up calls, one by the
     * search and one by the detail. Each success:false msg is expected as a toast.
     */
    @Test
    public void failureAnswersShowTheirMessage() throws Exception {
        String[] messages = {"登录已过期", "登录已过期", "搜索失败", "文章已删除"};
        MockWebServer server = serve(Arrays.stream(messages).map(m -> "{\"success\":false,\"msg\":\"" + m + "\"}").toArray(String[]::new));
        System.setProperty("luoluo.server", server.url("/").toString());
        Robolectric.buildActivity(MainActivity.class).setup();
        // Two toasts, one per home request, both carrying 登录已过期.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("登录已过期", lastToast());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("key", "宝宝");
        Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        await(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("搜索失败", lastToast());
        // The same intent is pointed at ArticleDetailActivity with id 1, so the detail screen
        // takes the last queued answer.
        Robolectric.buildActivity(ArticleDetailActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", "1")).setup();
        await(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("文章已删除", lastToast());
        server.shutdown();
    }
}
