package com.pelnenia.beidaotrip.models.api.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 公告 (read from the announcement list, whose keys are announcementId and createtime; also a message, whose
 * keys are messageTitle and messageContent, and a complaint, titled by whom it is about)
 */
public class Notice implements Serializable {

    @Expose
    @SerializedName(value = "thisId", alternate = "announcementId")
    private String thisId;

    @Expose
    @SerializedName(value = "title", alternate = {"messageTitle", "compUserName"})
    private String title;

    @Expose
    @SerializedName(value = "content", alternate = "messageContent")
    private String content;

    @Expose
    @SerializedName(value = "createTime", alternate = "createtime")
    private String createTime;

    public String getThisId() {
        return thisId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * The time ("yyyy-MM-dd HH:mm:ss") in the given pattern; unparsable text is returned as it is.
     */
    public String getCreateTime(String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(createTime));
        } catch (ParseException | NullPointerException e) {
            return createTime;
        }
    }
}
