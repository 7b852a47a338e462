/*
 * Holds a fixed in-memory list of five school comparison entries and returns part of it on
 * request. The list is built once when the class loads and is shared by every caller through the
 * static schools field. schoolsUpTo reads only that field and keeps no state of its own, so calls
 * may come in any order and never change the list.
 */
package com.renvator.school.ui.compare;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.school.model.CompareItem;

import Wd.u;

import java.util.List;

import kotlin.collections.H_2;
import kotlin.collections.S_2;

public final class SchoolComparePresets {

    /**
     * Single shared instance, which callers need because schoolsUpTo is an instance method rather
     * than a static one.
     */
    @NotNull
    public static final SchoolComparePresets INSTANCE = new SchoolComparePresets();
    /**
     * Each CompareItem is built from a long positional argument list. The first argument is a
     * distinct long id per entry, and the last two int arguments are identical in all five
     * entries. Several text fields store the same placeholder string in more than one entry
     * instead of null, so display code receives them as real values. Some arguments are JSON held
     * as plain strings, such as arrays of objects with subject_name keys, so whatever reads them
     * must parse them itself.
     */
    @NotNull
    public static final List<CompareItem> schools = H_2.Q(
            new CompareItem(2052591075474014213L, "上海美国外籍人员子女学校", null, null, null, "幼儿园-12年级", null, null, null, "FOREIGN_ONLY", null, "上海", 1912, null, null, null, "24.6万元/年", null, "IB,AP", null, "待更新", "待更新", null, null, "3000+", null, null, "英语", null, null, null, "14-20 人", null, null, "1:4-20", "88", "[{\"year\":2025,\"graduates\":120,\"destinations\":[{\"country\":\"美国\"},{\"country\":\"英国\"},{\"country\":\"加拿大\"}]}]", "美/英/加", "{\"2025\":\"1\"}", null, "{\"2025\":\"2\"}", null, "约93,078平方米", null, 0, null, null, 1, null, null, null, "室内体育馆、室外运动场、剧场、图书馆、实验室、电影院", null, "金丰路校区：金丰路258号；浦东校区：凌白路1600号", "[{\"subject_name\":\"英语\"},{\"subject_name\":\"数学\"}]", null, null, null, null, null, null, 1993008604, 530016899, null),
            new CompareItem(2052591075474014214L, "上海市世界外国语中学", null, null, null, "G1-G12年级", null, null, null, "民办私立国际学校", null, "上海", 1996, null, null, null, "25万元/年", null, "IB,A-Level", null, "待更新", "待更新", null, null, "约1500人", null, null, "中文、英语", null, null, null, "20-26 人", null, null, "1:6", "45%", "[{\"year\":2025,\"graduates\":132,\"destinations\":[{\"country\":\"美国\"},{\"country\":\"英国\"},{\"country\":\"澳大利亚\"},{\"country\":\"加拿大\"},{\"country\":\"香港\"},{\"country\":\"新加坡\"}]}]", "美/英/澳/加/香港/新加坡", "{\"2025\":\"4\"}", null, "{\"2025\":\"3\"}", null, "约19,877平方米", null, 0, null, null, 1, null, null, null, "图书馆、剧场、实验室", null, "本部：虹漕南路602号", "[{\"subject_name\":\"英语\"},{\"subject_name\":\"数学\"},{\"subject_name\":\"面试\"}]", null, null, null, null, null, null, 1993008604, 530016899, null),
            new CompareItem(2052591075474014215L, "上海惠灵顿外籍人员子女学校", null, null, null, "幼儿园-13年级", null, null, null, "FOREIGN_ONLY", null, "上海", 2014, null, null, null, "待更新", null, "IGCSE,IB", null, "外籍及港澳台", "外籍及港澳台", null, null, "约1600人", null, null, "英语", null, null, null, "16-22 人", null, null, "1:5", "70%", "[{\"year\":2025,\"graduates\":98,\"destinations\":[{\"country\":\"英国\"},{\"country\":\"美国\"},{\"country\":\"澳大利亚\"}]}]", "英/美/澳", "{\"2025\":\"6\"}", null, "{\"2025\":\"5\"}", null, "约35,000平方米", null, 0, null, null, 1, null, null, null, "剧场、泳池、运动场", null, "浦东校区：耀龙路1500号", "[{\"subject_name\":\"英语\"},{\"subject_name\":\"面试\"}]", null, null, null, null, null, null, 1993008604, 530016899, null),
            new CompareItem(2052591075474014216L, "上海平和双语学校", null, null, null, "G1-G12年级", null, null, null, "PRIVATE", null, "上海", 1996, null, null, null, "18.8万元/年", null, "IB,融合课程", null, "不限", "不限", null, null, "约2000人", null, null, "中文、英语", null, null, null, "24-30 人", null, null, "1:7", "35%", "[{\"year\":2025,\"graduates\":150,\"destinations\":[{\"country\":\"美国\"},{\"country\":\"英国\"},{\"country\":\"加拿大\"},{\"country\":\"澳大利亚\"}]}]", "美/英/加/澳", "{\"2025\":\"2\"}", null, "{\"2025\":\"1\"}", null, "约50,000平方米", null, 1, null, null, 1, null, null, null, "图书馆、实验室、体育馆", null, "本部：黄杨路261号", "[{\"subject_name\":\"语文\"},{\"subject_name\":\"数学\"},{\"subject_name\":\"英语\"}]", null, null, null, null, null, null, 1993008604, 530016899, null),
            new CompareItem(2052591075474014217L, "上海包玉刚实验学校", null, null, null, "G1-G12年级", null, null, null, "PRIVATE", null, "上海", 2007, null, null, null, "28万元/年", null, "融合课程,IB", null, "不限", "不限", null, null, "约1600人", null, null, "中文、英语", null, null, null, "20-24 人", null, null, "1:6", "40%", "[{\"year\":2025,\"graduates\":126,\"destinations\":[{\"country\":\"美国\"},{\"country\":\"英国\"},{\"country\":\"加拿大\"}]}]", "美/英/加", "{\"2025\":\"3\"}", null, "{\"2025\":\"4\"}", null, "约70,000平方米", null, 1, null, null, 1, null, null, null, "剧场、图书馆、运动场、实验室", null, "虹桥校区：武定西路1251弄20号；松江校区：三新北路900弄1800号", "[{\"subject_name\":\"英语\"},{\"subject_name\":\"数学\"},{\"subject_name\":\"面试\"}]", null, null, null, null, null, null, 1993008604, 530016899, null)
    );

    /**
     * Gives callers null rather than an empty list for a non-positive count, so every caller must
     * null-check the result before using it.
     */
    @Nullable
    public final List<CompareItem> schoolsUpTo(int count) {
        // For example, a count of 0 or -3 stops here with null, and neither u.I nor S_2.O5 is
        // called.
        if (count <= 0) {
            return null;
        }
        // The count goes to u.I together with the bounds 1 and 5. That result and the shared
        // schools list go to S_2.O5, whose result is returned unchanged.
        return S_2.O5(schools, u.I(count, 1, 5));
    }

}
