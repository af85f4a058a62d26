// Stand-in for PictureSelector (com.luck.picture.lib): the headless fragment that starts the system
// picker and hands back its answer (the result Intent, or null when canceled).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PictureResultFragment extends Fragment {

    interface Answer {
        void onAnswer(Intent data);
    }

    private Intent intent;
    private Answer answer;

    static void start(Activity activity, Intent intent, Answer answer) {
        PictureResultFragment fragment = new PictureResultFragment();
        fragment.intent = intent;
        fragment.answer = answer;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PictureResultFragment.class.getName()).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (answer == null) {
            // Recreated by the system without its request: nothing to report to.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        answer.onAnswer(resultCode == Activity.RESULT_OK ? data : null);
    }
}
