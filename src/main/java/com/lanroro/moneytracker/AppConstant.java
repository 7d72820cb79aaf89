/*
 * Process-wide mutable static values: int flags starting at 0, id strings starting at "0", text
 * fields starting empty, two JSONObjects created when the class loads, and a File that stays null
 * until assigned. Every field is public and non-final, so any class can read or replace these
 * values, and they act as shared global state.
 */
package com.lanroro.moneytracker;

import java.io.File;

import org.json.JSONObject;

public class AppConstant {


    public static File image_addnote;


    public static int istablet = 0;
    public static String id = "0";
    public static int in_out = 0;
    public static String temp_id = "0";
    public static int check_class = 0;
    public static String truck_log_id = "0";
    public static JSONObject report_data = new JSONObject();

    public static JSONObject notes_data = new JSONObject();
    public static String s_show = "0";

    public static String scan_data = "";
    public static String type= "";



    public static String Id_Get_DD = "";
    public static String Id_Get_Triler = "";
    public static String Id_Get_Truck = "";
    public static int qr_back = 0;
    public static String Scan_id = "0";

}
