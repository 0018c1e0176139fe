/*
 * Collects a name, subject and feedback text and posts them to the server. The send button runs
 * validation, which stops at the first empty field. When all three fields are filled, validation
 * checks the network and either calls setFeedback at once or shows a retry dialog. setFeedback
 * sends a Volley POST through the shared request queue and shows a progress dialog until the
 * response or error arrives, then reports the outcome in a toast.
 */
package com.calnolor.bigbash.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.calnolor.bigbash.R;
import com.calnolor.bigbash.Utils.Utility;
import com.calnolor.bigbash.Utils.Webservice;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackFragment extends Fragment {
    Activity activity;
    Button btn;
    private TextInputLayout inputLayoutFeedback, inputLayoutName, inputLayoutsubject;
    EditText edtsubject, edtfeedback, edtname;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_feedback, container, false);
        initView(inflate);
        return inflate;
    }

    private void initView(View inflate) {
        activity=getActivity();
        edtname = inflate.findViewById(R.id.name);
        edtsubject = inflate.findViewById(R.id.subject);
        edtfeedback = inflate.findViewById(R.id.feedback);
        inputLayoutFeedback = inflate.findViewById(R.id.input_layout_feedback);
        inputLayoutName = inflate.findViewById(R.id.input_layout_name);
        inputLayoutsubject = inflate.findViewById(R.id.input_layout_subject);
        btn = inflate.findViewById(R.id.btn_send);

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                validation();
            }
        });

    }

    /**
     * Fields are checked in screen order: name, subject, feedback. Only the first empty one gets
     * focus and an error, so a form with both name and subject blank flags just the name. Because
     * of trim, whitespace-only input counts as empty.
     */
    public void validation() {
        String name = this.edtname.getText().toString().trim();
        String subject = this.edtsubject.getText().toString().trim();
        String feedback = this.edtfeedback.getText().toString().trim();
        if (name.isEmpty()) {
            this.edtname.requestFocus();
            this.edtname.setError("Please Enter Name");
        } else if (subject.isEmpty()) {
            this.edtsubject.requestFocus();
            this.edtsubject.setError("Please Enter " +
                    "Subject");
        } else if (feedback.isEmpty()) {
            this.edtfeedback.requestFocus();
            this.edtfeedback.setError("Please Enter Feedback");
        } else {
            if (Utility.isNetworkConnected(activity)) {
                setFeedback();
            } else {
                // Back or an outside touch cannot dismiss this dialog. Retry sends only if the
                // network is back; otherwise the dialog closes with nothing sent, and the user
                // must tap send again.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Warning..");
                builder.setCancelable(false);
                builder.setMessage(" No Internet Connection , Please Check Internet Connection");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (Utility.isNetworkConnected(activity)) {
                            setFeedback();
                        }
                    }
                });
                builder.show();

            }

            // This runs once all fields are filled, whether the request was sent or the retry
            // dialog was shown.
            this.btn.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        }
    }

    public void setFeedback() {
        Utility.showProgressDialog(activity,"Please Wait");
        StringRequest r1=new StringRequest(Request.Method.POST, Webservice.Feedback, new Response.Listener<String>() {
            public void onResponse(String response) {
                Utility.dismissProgressDialog();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Only a success value of "1" gives a toast with the server's message; any
                    // other value ends silently.
                    if (jsonObject.getString("success").equals("1")) {
                        Toast.makeText(activity, jsonObject.getString("success_msg"), Toast.LENGTH_LONG).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // This catch is reached when the body isn't valid JSON or lacks the "success"
                    // key, and the exception text is shown to the user.
                    Utility.dismissProgressDialog();
                    Toast.makeText(activity, "" + e.toString(), Toast.LENGTH_LONG).show();
                    Log.e("Bigbash-->", "Volley Error-->" + e);
                }

            }

        }, new Response.ErrorListener() {
            // Network failures, and timeouts after all retries, end here; the progress dialog is
            // dismissed and the error text is shown.
            public void onErrorResponse(VolleyError error) {
                Utility.dismissProgressDialog();
                Toast.makeText(activity, "" + error.toString(), Toast.LENGTH_LONG).show();
                Log.e("Bigbash-->", "Volley Error-->" + error);
            }

        }) {
            @Override
            public Map<String, String> getParams() {
                // The values are read from the fields when Volley builds the request body, and
                // unlike in validation they are sent untrimmed.
                Map<String,String>params=new HashMap<>();
                params.put("feedback",edtfeedback.getText().toString());
                params.put("subject",edtsubject.getText().toString());
                params.put("name",edtname.getText().toString());
                return params;
            }
        };
        // The first attempt waits 10000 ms; the retry count and backoff use Volley's defaults.
        r1.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call adds to the app's one request queue.
        RequestQueue rq1= Utility.getRequestQueue(activity);
        rq1.add(r1);

    }
}
