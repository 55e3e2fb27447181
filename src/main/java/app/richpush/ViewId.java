/*
 * Gathers named int constants under one final class so that other code can refer to them by name.
 * Values rise strictly in declaration order, and that order follows the names sorted character by
 * character, so numeric order and name order agree here. Each field is static final with a
 * constant initializer, so its value is inlined into reading code, and a changed value takes
 * effect only where callers are recompiled.
 */
package app.richpush;

public final class ViewId {
  /**
   * The digit suffix on actionButton1 and actionButton2 follows value order: 2131361864, then
   * 2131361865.
   */
  public static final int actionButton1 = 2131361864;

  public static final int actionButton2 = 2131361865;

  public static final int appInfo = 2131362021;

  public static final int appName = 2131362022;

  public static final int arrowLeft = 2131362049;

  public static final int arrowRight = 2131362050;

  public static final int card = 2131362479;

  /**
   * For card11 through card55, the first digit n runs from 1 to 5 and the second from 1 to n. That
   * gives 11, 21–22, 31–33, 41–44 and 51–55, which is 15 ids with consecutive values from
   * 2131362480 to 2131362494, right after the plain card at 2131362479.
   */
  public static final int card11 = 2131362480;

  public static final int card21 = 2131362481;

  public static final int card22 = 2131362482;

  public static final int card31 = 2131362483;

  public static final int card32 = 2131362484;

  public static final int card33 = 2131362485;

  public static final int card41 = 2131362486;

  public static final int card42 = 2131362487;

  public static final int card43 = 2131362488;

  public static final int card44 = 2131362489;

  public static final int card51 = 2131362490;

  public static final int card52 = 2131362491;

  public static final int card53 = 2131362492;

  public static final int card54 = 2131362493;

  public static final int card55 = 2131362494;

  public static final int centerCropImage = 2131362552;

  /**
   * The gap from centerCropImage at 2131362552 to this value is two, not one, so adjacent names
   * here do not always have adjacent values.
   */
  public static final int centerInsideImage = 2131362554;

  public static final int chronometerLayout = 2131362599;

  public static final int closeButton = 2131362618;

  public static final int collapsedRootView = 2131362641;

  public static final int contentHolder = 2131362676;

  public static final int expandedRootView = 2131362977;

  public static final int headerText = 2131363188;

  public static final int headerView = 2131363190;

  /**
   * Uses the same two-digit triangle as the card fields. The plain name is 2131363236, and the 15
   * suffixed names take 2131363237 through 2131363251 in suffix order.
   */
  public static final int horizontalCenterCropImage = 2131363236;

  public static final int horizontalCenterCropImage11 = 2131363237;

  public static final int horizontalCenterCropImage21 = 2131363238;

  public static final int horizontalCenterCropImage22 = 2131363239;

  public static final int horizontalCenterCropImage31 = 2131363240;

  public static final int horizontalCenterCropImage32 = 2131363241;

  public static final int horizontalCenterCropImage33 = 2131363242;

  public static final int horizontalCenterCropImage41 = 2131363243;

  public static final int horizontalCenterCropImage42 = 2131363244;

  public static final int horizontalCenterCropImage43 = 2131363245;

  public static final int horizontalCenterCropImage44 = 2131363246;

  public static final int horizontalCenterCropImage51 = 2131363247;

  public static final int horizontalCenterCropImage52 = 2131363248;

  public static final int horizontalCenterCropImage53 = 2131363249;

  public static final int horizontalCenterCropImage54 = 2131363250;

  public static final int horizontalCenterCropImage55 = 2131363251;

  /**
   * Continues directly after horizontalCenterCropImage55. The plain name is 2131363252, and
   * suffixes 11 to 55 take 2131363253 through 2131363267, so the two image families form one
   * unbroken run of 32 values.
   */
  public static final int horizontalFitCenterImage = 2131363252;

  public static final int horizontalFitCenterImage11 = 2131363253;

  public static final int horizontalFitCenterImage21 = 2131363254;

  public static final int horizontalFitCenterImage22 = 2131363255;

  public static final int horizontalFitCenterImage31 = 2131363256;

  public static final int horizontalFitCenterImage32 = 2131363257;

  public static final int horizontalFitCenterImage33 = 2131363258;

  public static final int horizontalFitCenterImage41 = 2131363259;

  public static final int horizontalFitCenterImage42 = 2131363260;

  public static final int horizontalFitCenterImage43 = 2131363261;

  public static final int horizontalFitCenterImage44 = 2131363262;

  public static final int horizontalFitCenterImage51 = 2131363263;

  public static final int horizontalFitCenterImage52 = 2131363264;

  public static final int horizontalFitCenterImage53 = 2131363265;

  public static final int horizontalFitCenterImage54 = 2131363266;

  public static final int horizontalFitCenterImage55 = 2131363267;

  public static final int imageBanner = 2131363312;

  public static final int largeIcon = 2131363754;

  /**
   * marker1 to marker5 are consecutive, 2131364002 to 2131364006. markerLayout follows at
   * 2131364007 because the digit characters sort before the letter L.
   */
  public static final int marker1 = 2131364002;

  public static final int marker2 = 2131364003;

  public static final int marker3 = 2131364004;

  public static final int marker4 = 2131364005;

  public static final int marker5 = 2131364006;

  public static final int markerLayout = 2131364007;

  public static final int message = 2131364086;

  public static final int messageText = 2131364089;

  public static final int moEChronometer = 2131364116;

  public static final int moEProgressbar = 2131364117;

  public static final int separatorSummary = 2131364788;

  public static final int separatorTime = 2131364789;

  public static final int smallIcon = 2131364863;

  public static final int summaryText = 2131364979;

  public static final int textContainer = 2131365043;

  public static final int time = 2131365095;

  public static final int title = 2131365102;

  /**
   * The third family with the triangular suffixes: the plain verticalImage is 2131365617, and
   * verticalImage11 through verticalImage55 are 2131365618 to 2131365632.
   */
  public static final int verticalImage = 2131365617;

  public static final int verticalImage11 = 2131365618;

  public static final int verticalImage21 = 2131365619;

  public static final int verticalImage22 = 2131365620;

  public static final int verticalImage31 = 2131365621;

  public static final int verticalImage32 = 2131365622;

  public static final int verticalImage33 = 2131365623;

  public static final int verticalImage41 = 2131365624;

  public static final int verticalImage42 = 2131365625;

  public static final int verticalImage43 = 2131365626;

  public static final int verticalImage44 = 2131365627;

  public static final int verticalImage51 = 2131365628;

  public static final int verticalImage52 = 2131365629;

  public static final int verticalImage53 = 2131365630;

  public static final int verticalImage54 = 2131365631;

  public static final int verticalImage55 = 2131365632;

  public static final int viewFlipper = 2131365647;

  /**
   * The viewFlipper variants are ordered by spelling, so Five (2131365648) comes below Four, Three
   * and Two (2131365651). Their values do not follow the counts the names spell out.
   */
  public static final int viewFlipperFive = 2131365648;

  public static final int viewFlipperFour = 2131365649;

  public static final int viewFlipperThree = 2131365650;

  public static final int viewFlipperTwo = 2131365651;
}
