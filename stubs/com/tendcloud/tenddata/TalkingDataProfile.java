/*
 * Keeps the name, age, gender, type and five numbered properties set on a profile, and toString
 * prints them all as one line of text.
 */
package com.tendcloud.tenddata;

/** Stand-in for the TalkingData analytics SDK, which can't be had here: only what TalkDataMgr calls. */
public class TalkingDataProfile {
    private String name;
    private int age;
    private TalkingDataGender gender = TalkingDataGender.UNKNOWN;
    private TalkingDataProfileType type;
    private final String[] properties = new String[5];

    public static TalkingDataProfile createProfile() {
        return new TalkingDataProfile();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(TalkingDataGender gender) {
        this.gender = gender;
    }

    public void setType(TalkingDataProfileType type) {
        this.type = type;
    }

    public void setProperty1(String value) {
        properties[0] = value;
    }

    public void setProperty2(String value) {
        properties[1] = value;
    }

    public void setProperty3(String value) {
        properties[2] = value;
    }

    public void setProperty4(String value) {
        properties[3] = value;
    }

    public void setProperty5(String value) {
        properties[4] = value;
    }

    /** The profile as it is reported. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{name=" + name + ", age=" + age + ", gender=" + gender + ", type=" + type);
        for (int i = 0; i < properties.length; i++) {
            sb.append(", property").append(i + 1).append('=').append(properties[i]);
        }
        return sb.append('}').toString();
    }
}
