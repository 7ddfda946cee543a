/*
 * Holds a company's name, contact and legal-notice strings, each filled from the JSON key named in
 * its @SerializedName annotation and read back through plain getters.
 */
package com.quatavo.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.braroto.quatavo.model.GlobalParcelable;

public class CompanyInfo extends GlobalParcelable {

    @SerializedName("companyName") private String companyName;

    @SerializedName("ceo") private String ceo;

    @SerializedName("address") private String address;

    @SerializedName("addressText") private String addressText;

    @SerializedName("businessRegistrationInfo") private String businessRegistrationInfo;

    @SerializedName("businessRegistrationInfoText") private String businessRegistrationInfoText;

    @SerializedName("cs") private String cs;

    @SerializedName("csInfo") private String csInfo;

    @SerializedName("terms") private String terms;

    @SerializedName("companyInfo") private String companyInfo;

    /**
     * The last two keys are snake_case while the rest are camelCase, so each annotation must keep
     * the exact key the JSON uses even if the Java field is renamed.
     */
    @SerializedName("article_arrangement_manager") private String articleArrangementManager;

    @SerializedName("juvenile_protection_manager") private String juvenileProtectionManager;

    /**
     * Accepts null. This and setArticleArrangementManager are the class's only setters; every
     * other field changes only through deserialization.
     */
    public void setJuvenileProtectionManager(@Nullable String juvenileProtectionManager) {
        this.juvenileProtectionManager = juvenileProtectionManager;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressText() {
        return addressText;
    }

    public String getArticleArrangementManager() {
        return articleArrangementManager;
    }

    public String getBusinessRegistrationInfo() {
        return businessRegistrationInfo;
    }

    public String getBusinessRegistrationInfoText() {
        return businessRegistrationInfoText;
    }

    public String getCeo() {
        return ceo;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCs() {
        return cs;
    }

    public String getCsInfo() {
        return csInfo;
    }

    public String getJuvenileProtectionManager() {
        return juvenileProtectionManager;
    }

    public String getTerms() {
        return terms;
    }

    public void setArticleArrangementManager(String articleArrangementManager) {
        this.articleArrangementManager = articleArrangementManager;
    }
}
