/*
 * Builds a fixed table of 28 text-style entries and publishes it through the static models list
 * instead of through the instance. The constructor is the only code: it creates a fresh list and
 * appends one My_Dimention_Model per entry in source order, so models stays null until a
 * TextDimensions is first constructed. Every entry passes 1 and Utils.name first. Next come an
 * integer from 16 to 40, a #RRGGBB colour string, two integers (100 to 400, then 50 to 650) and a
 * font path under fonts/. Then comes a run of zeros and empty strings, and finally a style written
 * as text.
 */
package com.ali.name.photo.on.cake;

import java.util.ArrayList;

/**
 * The class has no instance fields, so an object of it matters only for what its constructor does
 * to the static models list.
 */
public class TextDimensions {
    /**
     * Shared by every instance and every caller of the class. Each construction assigns a new list
     * here, so a caller that kept a reference to the earlier list still sees the earlier entries.
     */
    public static ArrayList<My_Dimention_Model> models;

    /**
     * Each call rebuilds all 28 entries from scratch and reads Utils.name at the moment each entry
     * is built. Entries are appended in source order, which fixes their list index: the one marked
     * 1 lands at index 0 and the one marked Cake 24 at index 23. The style argument is passed as
     * literal text such as "Typeface.NORMAL", not as an int constant, and only the entry marked 2
     * passes "Typeface.BOLD".
     */
    public TextDimensions() {
        // Assigning a new list rather than adding to the old one means that constructing twice
        // leaves 28 entries, not 56.
        models = new ArrayList<>();
//1
        models.add(new My_Dimention_Model(1,
                Utils.name,
                40,
                "#f6f930",
                300,
                80,
                "fonts/11Grilcbc1.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

//        2
        models.add(new My_Dimention_Model(1,
                Utils.name,
                20,
                "#000000",
                300,
                400,
                "fonts/Barely_Handwritten.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.BOLD"));

//3
        models.add(new My_Dimention_Model(1,
                Utils.name,
                18,
                "#ffffff",
                100,
                300,
                "fonts/11Grilcbc1.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));


        // Index 3, unmarked unlike its neighbours, so its index follows only from its place after
        // the entry marked 3. It matches the Cake 21 entry except for the integer 18 against 20.
        models.add(new My_Dimention_Model(1,
                Utils.name,
                18,
                "#f6f930",
                300,
                500,
                "fonts/BoldHandwriting.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

        // Index 4; its second number pair, 100 and 620, has a sixth value exceeded only by the 650
        // of Cake 23 and index 25.
        models.add(new My_Dimention_Model(1,
                Utils.name,
                22,
                "#f6f930",
                100,
                620,
                "fonts/Grilcbc.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

        // Index 5; it shares the fifth and sixth values 300 and 400 with the entry marked 2, but
        // uses normal style and the integer 22 instead of 20.
        models.add(new My_Dimention_Model(1,
                Utils.name,
                22,
                "#000000",
                300,
                400,
                "fonts/sedgwick_co.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

        // Index 6; it equals the entry marked 8 apart from the fifth value, 320 against 300.
        // Removing or inserting any entry shifts the index of every entry after it, so a change
        // here moves all entries from index 7 onward.
        models.add(new My_Dimention_Model(1,
                Utils.name,
                18,
                "#000000",
                320,
                500,
                "fonts/Grilcbc.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

//8
        models.add(new My_Dimention_Model(1,
                Utils.name,
                18,
                "#000000",
                300,
                500,
                "fonts/Grilcbc.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));
//9
        models.add(new My_Dimention_Model(1,
                Utils.name,
                25,
                "#000000",
                200,
                500,
                "fonts/sedgwick_co.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

//10
        models.add(new My_Dimention_Model(1,
                Utils.name,
                25,
                "#000000",
                150,
                300,
                "fonts/NipCens Handwriting Regular.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));


//11
        models.add(new My_Dimention_Model(1,
                Utils.name,
                20,
                "#000000",
                380,
                450,
                "fonts/GrandHotel-Regular.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));
//12
        models.add(new My_Dimention_Model(1,
                Utils.name,
                20,
                "#000000",
                250,
                300,
                "fonts/Roboto-Regular.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));
//        13
        models.add(new My_Dimention_Model(1,
                Utils.name,
                20,
                "#f6f930",
                300,
                600,
                "fonts/11Grilcbc1.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

//14
        models.add(new My_Dimention_Model(1,
                Utils.name,
                20,
                "#000000",
                100,
                500,
                "fonts/sedgwick_co.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));


//15
        models.add(new My_Dimention_Model(1,
                Utils.name,
                20,
                "#000000",
                200,
                600,
                "fonts/england.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

//16
        models.add(new My_Dimention_Model(1,
                Utils.name,
                16,
                "#C41E3A",
                290,
                500,
                "fonts/SF_Toontime_Bold.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));


        //Cake 17
        models.add(new My_Dimention_Model(1,
                Utils.name,
                20,
                "#C41E3A",
                200,
                50,
                "fonts/england.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

        //Cake 18
        models.add(new My_Dimention_Model(1,
                Utils.name,
                20,
                "#d10e21",
                150,
                400,
                "fonts/england.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

        //Cake 19
        models.add(new My_Dimention_Model(1,
                Utils.name,
                16,
                "#000000",
                100,
                450,
                "fonts/TrashHand.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

        //Cake 20
        models.add(new My_Dimention_Model(1,
                Utils.name,
                16,
                "#f6f930",
                300,
                80,
                "fonts/england.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));


        //Cake 21
        models.add(new My_Dimention_Model(1,
                Utils.name,
                20,
                "#f6f930",
                300,
                500,
                "fonts/BoldHandwriting.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

        //Cake 22
        models.add(new My_Dimention_Model(1,
                Utils.name,
                20,
                "#000000",
                300,
                500,
                "fonts/Grilcbc.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

        //Cake 23
        models.add(new My_Dimention_Model(1,
                Utils.name,
                20,
                "#f6f930",
                300,
                650,
                "fonts/england.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

        //Cake 24
        models.add(new My_Dimention_Model(1,
                Utils.name,
                20,
                "#ffffff",
                320,
                490,
                "fonts/england.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));


        // Index 24, the first of four unmarked entries after Cake 24. It is the only entry whose
        // eighth argument is non-zero (350), and its fifth value, 400, is the largest in the
        // table.
        models.add(new My_Dimention_Model(1,
                Utils.name,
                16,
                "#000000",
                400,
                600,
                "fonts/england.ttf",
                350,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

        // Index 25; it is the only entry using the colour #08457E, and its sixth value, 650, is
        // shared only with Cake 23.
        models.add(new My_Dimention_Model(1,
                Utils.name,
                16,
                "#08457E",
                360,
                650,
                "fonts/sedgwick_co.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

        // Index 26; it uses the same font and integer 16 as index 25 but differs in colour and in
        // the pair 250 and 500.
        models.add(new My_Dimention_Model(1,
                Utils.name,
                16,
                "#000000",
                250,
                500,
                "fonts/sedgwick_co.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));

        // Index 27 and the last entry, so the list holds 28 items when the constructor returns. It
        // is the only entry that loads fonts/Amadeus.ttf.
        models.add(new My_Dimention_Model(1,
                Utils.name,
                16,
                "#d10e21",
                200,
                100,
                "fonts/Amadeus.ttf",
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                "Typeface.NORMAL"));
    }
}
