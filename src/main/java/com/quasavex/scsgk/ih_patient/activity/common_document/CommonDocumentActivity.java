/*
 * Shows a title and a rich-text body passed in through the intent extras "title" and "content".
 * start builds that intent, and initData puts the title into the IhTitleLayout and renders the
 * body into the content TextView with RichText. The controller is the plain ControllerImpl, since
 * this screen makes no requests.
 */
package com.quasavex.scsgk.ih_patient.activity.common_document;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quasavex.ih_common.base.BaseControllerActivity;
import com.quasavex.ih_common.base.ControllerImpl;
import com.quasavex.ih_common.view.IhTitleLayout;
import com.quasavex.scsgk.ih_patient.R;
import com.zzhoujay.richtext.RichText;

public class CommonDocumentActivity extends BaseControllerActivity<ControllerImpl> {

    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, CommonDocumentActivity.class);
        // These keys must match the ones read in initData.
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_common_document;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((IhTitleLayout) findViewById(R.id.toolBar)).setAppTitle(getIntent().getStringExtra("title"));
        RichText.from(getIntent().getStringExtra("content"))
                .bind(getContext())
                .showBorder(false)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .into((TextView) findViewById(R.id.content));
    }
}
