/*
 * Intro screen whose only action, the button bound to startPublishEvent, opens the event
 * publishing screen through Navigator. onCreate only sets the layout.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;

public class EventPublishIntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_publish_intro);
    }

    @OnClick(R.id.event_publish_intro_button)
    void startPublishEvent() {
        Navigator.startEventPublishActivity(this);
    }

}
