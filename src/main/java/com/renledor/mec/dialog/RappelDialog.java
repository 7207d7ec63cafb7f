/*
 * Lists the given reminders in a RecyclerView under a votre_rappel header through RappelAdapter,
 * with a single button that closes the dialog.
 */
package com.renledor.mec.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renledor.mec.R;
import com.renledor.mec.adapter.RappelAdapter;
import com.renledor.mec.api.model.xml.Rappel;
import com.renledor.mec.classes.Header;

import java.util.List;

public class RappelDialog extends AppCompatDialog {

    private List<Rappel> rappels;

    private Context context;

    public RappelDialog(Context context, List<Rappel> rappels) {
        super(context);
        this.context = context;
        // The list is handed to the adapter in onCreate exactly as it is passed here.
        this.rappels = rappels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_rappel);

        RecyclerView recyclerView = findViewById(R.id.rv_rappel);
        // The header text is read from the resources of the constructor's context.
        RappelAdapter rappelAdapter = new RappelAdapter(new Header(context.getResources().getString(R.string.votre_rappel)), rappels);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rappelAdapter);

        findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface RappelDialogListener {
        void onPositiveClicked();
    }
}
