/*
 * Robolectric tests for diagnosis by symptom. They walk from symptom categories, to the illness
 * list for the chosen symptoms, to an illness's detail and its related articles. Each screen is
 * built from the Intent the previous screen started. Each test waits for the views that async
 * loads fill in, then checks the shown texts and, through action, the JSON requests that were
 * sent. The second test points luoluo.server at its own MockWebServer to replay a refusal and an
 * illness with no articles, and stops that server in finally.
 */
package com.evretor.luoluo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evretor.luoluo.ui.activity.ArticleDetailActivity;
import com.evretor.luoluo.ui.activity.DiagnosisActivity;
import com.evretor.luoluo.ui.activity.IllnessActivity;
import com.evretor.luoluo.ui.activity.PathologyActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diagnosis by symptoms: PathologyActivity, DiagnosisActivity, IllnessActivity. */
public class DiagnosisTest extends AppTest {

    /** The action name of a request to Main and the named parameters, as JSON. */
    static String action(RecordedRequest request, String... keys) {
        // readUtf8 drains the recorded body buffer, so each request can be read only once.
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        StringBuilder out = new StringBuilder(body.get("name").getAsString());
        // Each value is appended in its JSON form, so strings keep their quotes and arrays their
        // brackets. For example, field_id "1" and symptom_list ["3"] give GetIllnessListAction "1"
        // ["3"]. A key that is absent appends null.
        for (String key : keys) out.append(' ').append(body.getAsJsonObject("prm").get(key));
        return out.toString();
    }

    /** Whether the tag is drawn as a chosen symptom. */
    private static boolean marked(View tag) {
        // A tag counts as chosen only by its text colour: white means marked, and any other colour
        // means not marked.
        return ((TextView) tag).getCurrentTextColor() == tag.getContext().getColor(R.color.white);
    }

    @Test
    public void symptomLeadsToIllnessesAndIllnessDetail() throws Exception {
        Activity pathology = Robolectric.buildActivity(PathologyActivity.class, new Intent().putExtra("field_id", 1)).setup().get();
        View root = pathology.getWindow().getDecorView();
        // The list arrives asynchronously, so texts is read only after a symptom has been drawn.
        await(() -> find(root, "发热") != null);
        assertEquals("婴幼儿\n呼吸道\n消化道\n发热\n咳嗽\n", texts(root));
        assertEquals("GetSymptomClassifyListAction \"1\"", action(backend.takeRequest(), "field_id"));
        // Tapping a category replaces only the symptoms (发热, 咳嗽 become 腹泻, 食欲不振). The three texts
        // before them stay.
        find(root, "消化道").performClick();
        await(() -> find(root, "腹泻") != null);
        assertEquals("婴幼儿\n呼吸道\n消化道\n腹泻\n食欲不振\n", texts(root));
        find(root, "腹泻").performClick();

        // The Intent the tap started is passed on unchanged, so DiagnosisActivity gets the same
        // extras.
        Intent next = shadowOf(pathology).getNextStartedActivity();
        Activity diagnosis = Robolectric.buildActivity(DiagnosisActivity.class, next).setup().get();
        View list = diagnosis.findViewById(R.id.recyclerView);
        await(() -> find(list, "积食") != null);
        assertEquals("腹泻", ((TextView) diagnosis.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("积食\n腹泻\n食欲不振\n胃肠型感冒\n发热\n腹泻\n食欲不振\n", texts(list));
        assertTrue(marked(find(list, "腹泻")));
        assertFalse(marked(find(list, "食欲不振")));
        // The tapped symptom reaches the request as id "3" in symptom_list.
        assertEquals("GetIllnessListAction \"1\" [\"3\"]", action(backend.takeRequest(), "field_id", "symptom_list"));

        // A tapped symptom is added and asked again, a second tap removes it.
        find(list, "发热").performClick();
        // Adding 发热 sends ["3","1"], with the new id appended. That narrows the list, so waiting
        // for 积食 to vanish shows the new reply was drawn.
        await(() -> find(list, "积食") == null);
        assertEquals("胃肠型感冒\n发热\n腹泻\n食欲不振\n", texts(list));
        assertTrue(marked(find(list, "发热")));
        assertEquals("GetIllnessListAction \"1\" [\"3\",\"1\"]", action(backend.takeRequest(), "field_id", "symptom_list"));
        find(list, "发热").performClick();
        await(() -> find(list, "积食") != null);
        assertFalse(marked(find(list, "发热")));
        assertEquals("GetIllnessListAction \"1\" [\"3\"]", action(backend.takeRequest(), "field_id", "symptom_list"));
        // The symptom it started with stays: its tap asks nothing (the next request is the illness's).
        find(list, "腹泻").performClick();
        // No request is taken here. The next one taken below must be GetIllnessInfoAction, which
        // shows this tap sent nothing.
        assertTrue(marked(find(list, "腹泻")));

        ((View) find(list, "胃肠型感冒").getParent()).performClick();
        // The illness row is the parent of the name text, and clicking it opens IllnessActivity.
        next = shadowOf(diagnosis).getNextStartedActivity();
        Activity illness = Robolectric.buildActivity(IllnessActivity.class, next).setup().get();
        await(() -> find(illness.getWindow().getDecorView(), "宝宝发烧怎么办") != null);
        assertEquals("GetIllnessInfoAction \"3\"", action(backend.takeRequest(), "id"));
        assertEquals("胃肠型感冒", ((TextView) illness.findViewById(R.id.tv_title)).getText().toString());
        // Detail and nurse advice go into WebViews by loadDataWithBaseURL, so the shadow's last
        // data string is checked.
        assertEquals("感冒兼有腹泻、食欲不振等胃肠症状。",
                shadowOf((WebView) illness.findViewById(R.id.tv_detail)).getLastLoadDataWithBaseURL().data);
        assertEquals("补充水分，吃易消化的食物。",
                shadowOf((WebView) illness.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        // The recommend heading shows because this illness has articles. In the second test it is
        // GONE when article_list is empty.
        assertEquals(View.VISIBLE, illness.findViewById(R.id.tv_recommend).getVisibility());
        assertTrue(texts(illness.findViewById(R.id.recyclerView)).contains("小儿积食的信号"));
        ((View) find(illness.getWindow().getDecorView(), "小儿积食的信号").getParent()).performClick();
        next = shadowOf(illness).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void adultFieldRefusalAndIllnessWithoutArticles() throws Exception {
        // Replies are served in enqueue order: the refusal answers the symptom-classify request,
        // and the illness JSON answers the info request.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"success\":false,\"msg\":\"登录已失效\"}"));
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"pld\":{\"i_id\":\"9\",\"illness_name\":\"湿疹\","
                + "\"illness_detail\":\"<p>皮肤瘙痒</p>\",\"nurse_advice\":\"<p>保持干爽</p>\",\"article_list\":[]}}"));
        server.start();
        // The property is set before any screen is built, so their requests reach this server.
        System.setProperty("luoluo.server", server.url("/").toString());
        try {
            Activity pathology = Robolectric.buildActivity(PathologyActivity.class, new Intent().putExtra("field_id", 2)).setup().get();
            // The wait needs both the single request and the server's msg shown as a toast.
            await(() -> server.getRequestCount() == 1 && lastToastOrEmpty().equals("登录已失效"));
            // After the refusal only the heading 成人 is drawn, with no categories.
            assertEquals("成人\n", texts(pathology.getWindow().getDecorView()));
            assertEquals("GetSymptomClassifyListAction \"2\"", action(server.takeRequest(), "field_id"));

            Activity illness = Robolectric.buildActivity(IllnessActivity.class, new Intent().putExtra("id", "9")).setup().get();
            await(() -> ((TextView) illness.findViewById(R.id.tv_title)).getText().toString().equals("湿疹"));
            assertEquals("<p>保持干爽</p>", shadowOf((WebView) illness.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
            assertEquals(View.GONE, illness.findViewById(R.id.tv_recommend).getVisibility());
        } finally {
            // Shut down in finally, so a failed assertion does not leave the server running.
            server.shutdown();
        }
    }

    private static String lastToastOrEmpty() {
        // getLatestToast is null before any toast, so the await can poll this without calling
        // lastToast when there is none.
        return ShadowToast.getLatestToast() == null ? "" : lastToast();
    }
}
