// Stand-in for Album (com.yanzhenjie.album): the headless fragment that starts the system camera or
// picker and hands back its answer (the result Intent, or null when canceled).
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class AlbumFragment extends Fragment {

    private Intent intent;
    private Action<Intent> answer;

    static void start(Context context, Intent intent, Action<Intent> answer) {
        AlbumFragment fragment = new AlbumFragment();
        fragment.intent = intent;
        fragment.answer = answer;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, AlbumFragment.class.getName()).commitAllowingStateLoss();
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
        answer.onAction(resultCode == Activity.RESULT_OK ? (data != null ? data : new Intent()) : null);
    }
}
