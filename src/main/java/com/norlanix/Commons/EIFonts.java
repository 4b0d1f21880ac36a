/*
 * Loads bundled font files from the app's assets once, into public static Typeface fields. It also
 * provides shared text colour and size defaults, and role fields such as heading and profile fonts
 * that point at those same Typeface objects. All loading runs in the static initializer the first
 * time any field is touched. It reads assets through SMEAppController.getInstance(), so that call
 * must return a usable object by then.
 */
package com.norlanix.Commons;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.raldaria.raldaria.SMEAppController;

/**
 * implementaion as follows
 * view.setTypeface(EIFonts.RobotoRegular);
 */

public class EIFonts {

    /**
     * A packed ARGB int; Color.WHITE is opaque white.
     */
    public static int fontColor = Color.WHITE;
    /**
     * The three sizes are in the unit held by fontSizeUnit, which is scaled sp. For example,
     * setTextSize(fontSizeUnit, fontSizeHeadingText) gives 33sp, which grows with the user's
     * system font scale.
     */
    public static float fontSizeHeadingText = 33;
    public static float fontSizeSubHeadingText = 20;
    public static float fontSizeDescriptionText = 15;
    public static int fontSizeUnit = TypedValue.COMPLEX_UNIT_SP;


    /**
     * Each createFromAsset call reads one file under assets/fonts. If a file is missing it throws,
     * class initialization fails with ExceptionInInitializerError, and every later use of the
     * class throws NoClassDefFoundError.
     */
    public static Typeface RobotoCondensedRegular = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/RobotoCondensed-Regular.ttf");
    public static Typeface RobotoCondensedLightItalic = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/RobotoCondensed-LightItalic.ttf");
    public static Typeface RobotoCondensedLight = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/RobotoCondensed-Light.ttf");
    public static Typeface RobotoCondensedItalic = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/RobotoCondensed-Italic.ttf");
    public static Typeface RobotoCondensedBoldItalic = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/RobotoCondensed-BoldItalic.ttf");
    public static Typeface RobotoCondensedBold = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/RobotoCondensed-Bold.ttf");

    public static Typeface RobotoThinItalic = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Roboto-ThinItalic.ttf");
    public static Typeface RobotoThin = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Roboto-Thin.ttf");
    public static Typeface RobotoRegular = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Roboto-Regular.ttf");

    public static Typeface RobotoMediumItalic = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Roboto-MediumItalic.ttf");
    public static Typeface RobotoMedium = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Roboto-Medium.ttf");
    public static Typeface RobotoLightItalic = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Roboto-LightItalic.ttf");

    public static Typeface RobotoLight = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Roboto-Light.ttf");
    public static Typeface RobotoItalic = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Roboto-Italic.ttf");
    public static Typeface RobotoBoldItalic = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Roboto-BoldItalic.ttf");

    public static Typeface RobotoBold = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Roboto-Bold.ttf");
    public static Typeface RobotoBlackItalic = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Roboto-BlackItalic.ttf");
    public static Typeface RobotoBlack = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Roboto-Black.ttf");

    /**
     * The Quicksand and Montserrat entries load .otf files and the rest load .ttf; each path must
     * match the asset's name and extension exactly.
     */
    public static Typeface QuickSanBold = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Quicksand-Bold.otf");

    public static Typeface PoppinsRegular = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Poppins-Regular.ttf");
    public static Typeface PoppinsMedium = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Poppins-Medium.ttf");
    public static Typeface PoppinsBold = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Poppins-Bold.ttf");
    public static Typeface PoppinsSemiBold = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Poppins-SemiBold.ttf");

    public static Typeface montserratBold = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Montserrat-Bold.otf");
    public static Typeface montserratregular = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Montserrat-Regular.otf");
    public static Typeface montserratLight = Typeface.createFromAsset(SMEAppController.getInstance().getAssets(), "fonts/Montserrat-Light.otf");


    /**
     * Static fields initialize in the order written, so these role fields must stay below the
     * fonts they copy; moved above them, they would copy null. Each copies the reference once, so
     * later reassigning RobotoBold does not change subHeadingTextFont.
     */
    public static Typeface headingTextFont = RobotoCondensedBold;
    public static Typeface subHeadingTextFont = RobotoBold;

    public static Typeface descriptionTextFont = RobotoBold;
    public static Typeface postedByTextFont = RobotoCondensedBold;

    // For Profile Screen
    public static Typeface profileFirstNameTextFont = RobotoCondensedLight;
    /**
     * The profile roles reuse Typeface objects already loaded above, so they trigger no further
     * asset reads.
     */
    public static Typeface profileLastNameTextFont = RobotoCondensedBold;
    public static Typeface profileJobTitleTextFont = RobotoBold;
    public static Typeface profileUserMoodTextFont = RobotoRegular;


}
