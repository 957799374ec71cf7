/*
 * Lets the user file a complaint. Four text fields are bound; the time field opens a date picker
 * and then a time picker, and the submit button checks the fields and sends them to the server.
 * The picked date and time are built in one string buffer shared by both picker callbacks, so the
 * date must be chosen before the time is appended. A successful submission sets the activity's
 * result to RESULT_OK for whoever started it.
 */
package com.pelnenia.beidaotrip.uis.personal.prefrences.complains;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.models.api.ApiClient;
import com.pelnenia.beidaotrip.models.api.ResponseListener;
import com.pelnenia.beidaotrip.models.api.bean.request.ApiRequest;
import com.pelnenia.beidaotrip.models.api.bean.result.ApiResponse;
import com.pelnenia.beidaotrip.models.data.DataModel;
import com.pelnenia.beidaotrip.uis.base.TntNavigatorActivity;

import java.util.Calendar;

public class ComplainSubmitActivity extends TntNavigatorActivity {

    @BindView(R.id.input_content)
    EditText mInputContent;
    @BindView(R.id.input_time)
    EditText mInputTime;
    @BindView(R.id.input_person)
    EditText mInputPerson;
    @BindView(R.id.input_phone)
    EditText mInputPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_submit);

        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        setTitle(R.string.complain_submit_title);
    }

    @OnClick(R.id.input_time)
    public void showDialogDateTime() {
        // Created anew on each tap, so an earlier, unfinished pick does not leak into the next
        // one.
        final StringBuffer dateTime = new StringBuffer();

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based; the pickers open at the current date and time.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        final TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // 小时 分钟 秒数
                dateTime.append(String.format(" %02d:%02d:00", hourOfDay, minute));
                // The field is written only after a time is set. If the time picker is dismissed,
                // the field keeps its old text.
                mInputTime.setText(dateTime);
            }
        }, hour, minute, true);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // 年 月 日
                dateTime.append(String.format("%d-%02d-%02d", year, month + 1, day));

                // Showing the time picker from inside the date callback enforces the
                // date-then-time order and gives text shaped like "yyyy-MM-dd HH:mm:00". For
                // example, a month index of 0 prints as 01, and 9:05 prints as 09:05.
                timePickerDialog.show();
            }
        }, year, month, day);

        datePickerDialog.show();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        String content = mInputContent.getText().toString();
        // Fields are checked in screen order, and the first empty one stops submission with its
        // own hint. Text made only of spaces counts as filled.
        if (TextUtils.isEmpty(content)) {
            showMessage(getString(R.string.complain_submit_hint_content));
            return;
        }

        String time = mInputTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            showMessage(getString(R.string.complain_submit_hint_time));
            return;
        }

        String person = mInputPerson.getText().toString();
        if (TextUtils.isEmpty(person)) {
            showMessage(getString(R.string.complain_submit_hint_person));
            return;
        }

        String phone = mInputPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.complain_submit_hint_phone));
            return;
        }

        ApiRequest request = new ApiRequest();
        request.addParam("userNo", DataModel.getInstance().getUserNo());
        request.addParam("complain_content", content);
        request.addParam("happentime", time);
        request.addParam("complain_person", person);
        request.addParam("tel", phone);
        // The complaint is tagged with the code of the area currently selected in DataModel.
        request.addParam("region", DataModel.getInstance().getCurArea().code);


        ApiClient.getInstance().submitComplain(request, this, new ResponseListener<ApiResponse>() {
            @Override
            public void onSuccess(String msg, ApiResponse response) {
                showMessage(msg);
                // Only the content field is cleared, so the time, person and phone stay filled;
                // the activity is not finished here.
                setResult(RESULT_OK);
                mInputContent.setText(null);
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }
}
