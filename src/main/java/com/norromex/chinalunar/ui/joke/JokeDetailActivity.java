/*
 * Loads one joke by id and shows its title and its HTML content. onCreate builds a JSON body from
 * the jokeId extra, posts it through a Volley queue owned by this activity, and fills the two text
 * views when the response code is 0. onDestroy stops that queue.
 */
package com.norromex.chinalunar.ui.joke;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.norromex.chinalunar.BaseActivity;
import com.norromex.chinalunar.R;
import com.norromex.chinalunar.common.config.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class JokeDetailActivity extends BaseActivity {

    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke_detail);

        View backIv = findViewById(R.id.joke_detail_back_iv);
        backIv.setOnClickListener(view -> finish());

        // Without a jokeId extra, the request asks for id 1.
        long jokeId = getIntent().getLongExtra("jokeId", 1);

        AppCompatTextView titleAcTv = (AppCompatTextView)findViewById(R.id.joke_detail_title_actv);

        AppCompatTextView contentAcTv = (AppCompatTextView)findViewById(R.id.joke_detail_content_actv);


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("jokeId", jokeId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjReq =
                new JsonObjectRequest(
                Request.Method.POST, Constant.serverUrl("https://api.example/joke/detail"), jsonObject,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Any parsing error, such as a missing code or data field, is rethrown
                        // from the response callback as a RuntimeException.
                        try {

                            int code = response.getInt("code");

                            // A non-zero code leaves both views as inflated. Network errors reach
                            // the empty error listener and change nothing.
                            if (0 == code) {

                                JSONObject dataObj = response.getJSONObject("data");
                                String title = dataObj.getString("title");
                                String content = dataObj.getString("content");
                                titleAcTv.setText(title);
                                // Html.fromHtml renders the content's markup as styled text, so
                                // the tags are not shown.
                                contentAcTv.setText(Html.fromHtml(content));

                            }

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        requestQueue.add(jsonObjReq);

    }

    @Override
    protected void onDestroy() {
        // The queue is created in onCreate. Stopping it here halts the queue's dispatcher threads
        // when the activity goes away.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

}
