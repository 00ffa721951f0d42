// Stand-in for the StartApp SDK (ad services are not rebuilt): targeting preferences, only held.
package com.startapp.android.publish.adsCommon;

public class SDKAdPreferences {

    public enum Gender { MALE, FEMALE }

    int age;
    Gender gender;

    public SDKAdPreferences setAge(int age) {
        this.age = age;
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        this.gender = gender;
        return this;
    }
}
