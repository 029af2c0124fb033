/*
 * Robolectric tests for consultations on a 360 by 1000 dp screen. They cover the question list on
 * the home tab, asking or following up with up to four photos, a question's detail with its photos
 * and talk, and failure answers. pick fakes photo picking by answering the system picker with
 * content URIs whose streams hold their own names, so uploaded bytes can later be matched to file
 * names. Sent bodies are read back with sent and uploaded files with fetch. Mock servers, from
 * StoreTest.serve or built in place, replace answers where a case needs them.
 */
package com.evretor.luoluo;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.evretor.luoluo.ui.activity.MainActivity;
import com.evretor.luoluo.ui.activity.QuestionDetailActivity;
import com.evretor.luoluo.ui.activity.SendQuestionActivity;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.evretor.luoluo.StoreTest.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Consultations: the list, asking with photos, a question's detail and talk, following up. */
@Config(qualifiers = "w360dp-h1000dp")
public class ConsultTest extends AppTest {

    /**
     * End to end: list, ask with three photos less one, post, see the question listed and open it.
     * Then check the uploaded bytes, follow up, and see the follow-up count drop from 3 to 2.
     */
    @Test
    public void askQuestionThenReadAndFollowItUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        main.findViewById(R.id.tv_consult).performClick();
        // The list shows add_time as yyyy-MM-dd HH:mm:ss in the default time zone, so the expected
        // text is built the same way.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1717200000000L));
        await(() -> texts(main.getWindow().getDecorView()).contains(time + "\n暂无回复\n孩子不爱吃饭"));
        assertTrue(texts(main.getWindow().getDecorView()).contains(time + "\n有新回复\n宝宝三岁"));

        main.findViewById(R.id.tv_ask).performClick();
        Activity ask = next(main, SendQuestionActivity.class).setup().get();
        assertEquals("发布问题", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        // Three picked photos plus the add tile make four tiles.
        RecyclerView grid = pick(ask, 4, "a.jpg", "b.jpg", "c.jpg");
        // Deleting the first photo leaves two photos plus the add tile, three tiles.
        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        await(() -> grid.getChildCount() == 3 && ((ImageView) grid.getChildAt(1).findViewById(R.id.riv_photo)).getDrawable() != null);
        ((EditText) ask.findViewById(R.id.edit_question)).setText("宝宝总是流鼻涕");
        click(ask.findViewById(R.id.tv_more));
        // A question under 10 characters is refused with this toast.
        assertEquals("请输入至少10字来描述您的问题", lastToast());
        ((EditText) ask.findViewById(R.id.edit_question)).setText("宝宝总是流鼻涕，要不要去医院？");
        click(ask.findViewById(R.id.tv_more));
        await(ask::isFinishing);
        assertEquals("提问成功", lastToast());
        String asked = sent("AddQuestionAction");
        // imgs is sent as a JSON array encoded into a string, so its quotes arrive escaped; the
        // pattern expects two http URLs.
        assertTrue(asked, asked.contains("宝宝总是流鼻涕，要不要去医院？") && asked.matches(".*\"imgs\":\"\\[\\\\\"http[^,]*,\\\\\"http[^,]*\\]\".*"));

        // The list is expected to reload on resume and show the new question first.
        mainCtl.pause().resume();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        await(() -> texts(list.getChildAt(0)).contains("要不要去医院"));
        list.getChildAt(0).performClick();
        ActivityController<QuestionDetailActivity> detailCtl = next(main, QuestionDetailActivity.class).setup();
        Activity detail = detailCtl.get();
        RecyclerView photos = detail.findViewById(R.id.rv_photo);
        await(() -> photos.getChildCount() == 2 && texts(detail.getWindow().getDecorView()).contains("追问/剩余3次"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("宝宝总是流鼻涕，要不要去医院？"));
        // imgs is parsed twice: first as part of the body, then its string value as a JSON array.
        JsonArray urls = JsonParser.parseString(JsonParser.parseString(asked).getAsJsonObject()
                .getAsJsonObject("prm").get("imgs").getAsString()).getAsJsonArray();
        // Each uploaded file holds its own name, so these checks show the two URLs sent are b.jpg
        // and c.jpg, in that order.
        assertEquals("b.jpg", new String(fetch(urls.get(0).getAsString())));
        assertEquals("c.jpg", new String(fetch(urls.get(1).getAsString())));
        await(() -> ((ImageView) photos.getChildAt(1).findViewById(R.id.iv_photo)).getDrawable() != null);
        // Tapping a photo shows the rl_card overlay, and iv_close hides it.
        photos.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_card).getVisibility());
        click(detail.findViewById(R.id.iv_close));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_card).getVisibility());

        detail.findViewById(R.id.tv_add_question).performClick();
        Activity follow = next(detail, SendQuestionActivity.class).setup().get();
        assertEquals("追问", ((TextView) follow.findViewById(R.id.tv_title)).getText().toString());
        // Two more photos plus the add tile make three tiles on the follow-up screen.
        pick(follow, 3, "c.jpg", "d.jpg");
        ((EditText) follow.findViewById(R.id.edit_question)).setText("还咳嗽");
        click(follow.findViewById(R.id.tv_more));
        // A follow-up needs 5 characters, against 10 for a new question.
        assertEquals("请输入至少5字来描述您的问题", lastToast());
        ((EditText) follow.findViewById(R.id.edit_question)).setText("晚上还是咳嗽");
        click(follow.findViewById(R.id.tv_more));
        await(follow::isFinishing);
        // The follow-up goes out as AddTalkAction for question 3.
        assertTrue(sent("AddTalkAction").contains("\"q_id\":\"3\""));

        detailCtl.pause().resume();
        // After resume the remaining count is 2, and the talk lists the system reply before the
        // user's follow-up.
        await(() -> texts(detail.getWindow().getDecorView()).contains("追问/剩余2次"));
        assertTrue(texts(detail.getWindow().getDecorView()).matches("(?s).*系统回复\n您好.*用户追问\n晚上还是咳嗽.*"));
        RecyclerView chat = detail.findViewById(R.id.recyclerView);
        // Chat position 2 is the follow-up with its two photos. Tapping the second opens the card
        // on page 1 of 2.
        RecyclerView talkPhotos = chat.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recyclerView);
        talkPhotos.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        MZBannerView card = detail.findViewById(R.id.mzb_card);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_card).getVisibility());
        assertEquals(2, card.getViewPager().getAdapter().getCount());
        assertEquals(1, card.getViewPager().getCurrentItem());
    }

    /**
     * Without permission, the add tile asks for storage; a denial shows a toast and opens no
     * picker. Five picked files still give four tiles, deleting one brings the add tile back, and
     * a new pick fills it again.
     */
    @Test
    public void photosNeedPermissionStayAtFourAndCanBeRemoved() throws Exception {
        Activity ask = Robolectric.buildActivity(SendQuestionActivity.class, new Intent().putExtra("type", 0)).setup().get();
        RecyclerView grid = ask.findViewById(R.id.recyclerView);
        await(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.riv_photo).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The permission request is recorded as an activity started for result whose action ends
        // in REQUEST_PERMISSIONS. Taking it here also removes it, so the assertNull below sees no
        // picker.
        assertTrue(shadowOf(ask).getNextStartedActivityForResult().intent.getAction().endsWith("REQUEST_PERMISSIONS"));
        shadowOf(ask.getApplication()).denyPermissions(request.requestedPermissions);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("选择图片需要权限支持", lastToast());
        assertNull(shadowOf(ask).getNextStartedActivityForResult());
        // Five files are offered but four tiles are expected. With four photos the last tile is a
        // photo showing its delete icon, not the add tile.
        pick(ask, 4, "a.jpg", "b.jpg", "c.jpg", "d.jpg", "e.jpg");
        assertEquals(View.VISIBLE, grid.getChildAt(3).findViewById(R.id.iv_delete).getVisibility());
        grid.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        // After one delete the last tile has its delete icon hidden again, so it is the add tile.
        await(() -> grid.getChildCount() == 4 && grid.getChildAt(3).findViewById(R.id.iv_delete).getVisibility() == View.GONE);
        pick(ask, 4, "f.jpg", "g.jpg");
        assertEquals(View.VISIBLE, grid.getChildAt(3).findViewById(R.id.iv_delete).getVisibility());
    }

    /**
     * Uploads answered with 401 leave only the add tile. A refused post after a good upload shows
     * its msg and keeps the photo and the add tile, and the add tile still opens the picker.
     */
    @Test
    public void refusedUploadsAndARefusedPostKeepTheAddTile() throws Exception {
        MockWebServer uploads = new MockWebServer();
        uploads.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(401).setBody("{\"error\":\"bad token\"}");
            }
        });
        uploads.start(InetAddress.getLoopbackAddress(), 0);
        // The old value is kept so the usual upload host can be restored for the second half.
        String upload = System.getProperty("luoluo.upload");
        // luoluo.upload takes host:port, not a URL.
        System.setProperty("luoluo.upload", uploads.getHostName() + ":" + uploads.getPort());
        Activity ask = Robolectric.buildActivity(SendQuestionActivity.class, new Intent().putExtra("type", 0)).setup().get();
        RecyclerView grid = pick(ask, 1, "a.jpg", "b.jpg");
        // Waits up to 5 seconds for at least one upload to reach the refusing server.
        assertTrue(uploads.takeRequest(5, TimeUnit.SECONDS) != null);
        assertEquals(1, grid.getAdapter().getItemCount());
        uploads.shutdown();

        System.setProperty("luoluo.upload", upload);
        pick(ask, 2, "c.jpg");
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"success\":false,\"msg\":\"提问失败\"}"));
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("luoluo.server", server.url("/").toString());
        ((EditText) ask.findViewById(R.id.edit_question)).setText("宝宝总是流鼻涕，要不要去医院？");
        click(ask.findViewById(R.id.tv_more));
        // The post reaches the mock with the uploaded URL inside imgs.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("\"imgs\":\"[\\\"http"));
        await(() -> ShadowToast.getLatestToast() != null && lastToast().equals("提问失败"));
        // c.jpg and the add tile are both still there after the failure.
        assertEquals(2, grid.getAdapter().getItemCount());
        pick(ask, 3, "d.jpg");
        server.shutdown();
    }

    /**
     * Answers keyed by action name give the question's content and a talk_count of 0, so the
     * detail shows the question as closed.
     */
    @Test
    public void questionWithNoFollowUpsLeftShowsClosed() throws Exception {
        MockWebServer server = serve("GetQuestionInfoAction", "{\"content\":\"孩子不爱吃饭\",\"add_time\":\"1717200000000\",\"imgs\":\"[]\"}",
                "GetTalkListAction", "{\"talk_count\":\"0\",\"question_talk_list\":[]}");
        Activity detail = Robolectric.buildActivity(QuestionDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        await(() -> texts(detail.getWindow().getDecorView()).contains("已关闭问题"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("孩子不爱吃饭"));
        server.shutdown();
    }

    /**
     * Taps the add tile (storage permission granted), answers the system picker with content items
     * (each holding its own name's bytes) and waits until their uploads are back and the grid shows
     * that many tiles.
     */
    private static RecyclerView pick(Activity ask, int tiles, String... files) {
        // Granting first makes the add tile open the picker instead of asking for permission.
        shadowOf(ask.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = ask.findViewById(R.id.recyclerView);
        await(() -> grid.getChildCount() > 0);
        // The add tile is taken to be the last child.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.riv_photo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        ClipData clip = null;
        for (String file : files) {
            Uri uri = Uri.parse("content://media/external/images/media/" + file);
            shadowOf(ask.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(file.getBytes()));
            // The first URI creates the ClipData and the rest are added as items, so calling with
            // no files sends null clip data.
            if (clip == null) clip = ClipData.newRawUri("", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // before counts every adapter item, the add tile included.
        int before = grid.getAdapter().getItemCount();
        shadowOf(ask).receiveResult(picker.intent, Activity.RESULT_OK, data);
        // Ends once the adapter count is no longer before - 1 and exactly tiles children are laid
        // out. For example, with only the add tile, before is 1, and after picking three files the
        // wait stops at four tiles.
        await(() -> grid.getAdapter().getItemCount() != before - 1 && grid.getChildCount() == tiles);
        return grid;
    }
}
