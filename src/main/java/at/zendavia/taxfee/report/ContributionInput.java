/*
 * Holds the inputs of one salary calculation and turns them into model lookups and German display
 * text. fromIntent rebuilds an instance from Intent extras, and toIntent writes the same extras
 * back under the same Key names, so an instance can pass between screens. The six flag methods
 * read single characters of the private svCode string. taxModelForYear and svModelForYear pick
 * per-year models, and svModelForYear hands this object to the SV model. The text helpers format
 * fields for display, and shareSummary joins their output with NettoActivity's last summary into a
 * plain-text send intent.
 */
package at.zendavia.taxfee.report;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.format.MoneyFormat;
import at.zendavia.taxfee.tax.SV2011A1;
import at.zendavia.taxfee.tax.SV2011B1;
import at.zendavia.taxfee.tax.SV2011D1;
import at.zendavia.taxfee.tax.SV2011FD;
import at.zendavia.taxfee.tax.SV2011L1;
import at.zendavia.taxfee.tax.SV2012A1;
import at.zendavia.taxfee.tax.SV2012B1;
import at.zendavia.taxfee.tax.SV2012D1;
import at.zendavia.taxfee.tax.SV2012FD;
import at.zendavia.taxfee.tax.SV2012L1;
import at.zendavia.taxfee.tax.SV2013A1;
import at.zendavia.taxfee.tax.SV2013B1;
import at.zendavia.taxfee.tax.SV2013D1;
import at.zendavia.taxfee.tax.SV2013FD;
import at.zendavia.taxfee.tax.SV2013L1;
import at.zendavia.taxfee.tax.SV2014A1;
import at.zendavia.taxfee.tax.SV2014B1;
import at.zendavia.taxfee.tax.SV2014D1;
import at.zendavia.taxfee.tax.SV2014FD;
import at.zendavia.taxfee.tax.SV2014L1;
import at.zendavia.taxfee.tax.SV2015A1;
import at.zendavia.taxfee.tax.SV2015B1;
import at.zendavia.taxfee.tax.SV2015D1;
import at.zendavia.taxfee.tax.SV2015FD;
import at.zendavia.taxfee.tax.SV2015L1;
import at.zendavia.taxfee.tax.SV2016A1;
import at.zendavia.taxfee.tax.SV2016B1;
import at.zendavia.taxfee.tax.SV2016D1;
import at.zendavia.taxfee.tax.SV2016FD;
import at.zendavia.taxfee.tax.SV2016L1;
import at.zendavia.taxfee.tax.SV2017A1;
import at.zendavia.taxfee.tax.SV2017B1;
import at.zendavia.taxfee.tax.SV2017D1;
import at.zendavia.taxfee.tax.SV2017FD;
import at.zendavia.taxfee.tax.SV2017L1;
import at.zendavia.taxfee.tax.SV2018h1A1;
import at.zendavia.taxfee.tax.SV2018h1B1;
import at.zendavia.taxfee.tax.SV2018h1D1;
import at.zendavia.taxfee.tax.SV2018h1FD;
import at.zendavia.taxfee.tax.SV2018h1L1;
import at.zendavia.taxfee.tax.SV2018h2A1;
import at.zendavia.taxfee.tax.SV2018h2B1;
import at.zendavia.taxfee.tax.SV2018h2D1;
import at.zendavia.taxfee.tax.SV2018h2FD;
import at.zendavia.taxfee.tax.SV2018h2L1;
import at.zendavia.taxfee.tax.SV2019A1;
import at.zendavia.taxfee.tax.SV2019B1;
import at.zendavia.taxfee.tax.SV2019D1;
import at.zendavia.taxfee.tax.SV2019FD;
import at.zendavia.taxfee.tax.SV2019L1;
import at.zendavia.taxfee.tax.SV2020A1;
import at.zendavia.taxfee.tax.SV2020B1;
import at.zendavia.taxfee.tax.SV2020D1;
import at.zendavia.taxfee.tax.SV2020FD;
import at.zendavia.taxfee.tax.SV2020L1;
import at.zendavia.taxfee.tax.SV2021A1;
import at.zendavia.taxfee.tax.SV2021B1;
import at.zendavia.taxfee.tax.SV2021D1;
import at.zendavia.taxfee.tax.SV2021FD;
import at.zendavia.taxfee.tax.SV2021L1;
import at.zendavia.taxfee.tax.SVModel;
import at.zendavia.taxfee.tax.TaxModel;
import at.zendavia.taxfee.tax.TaxModel2011;
import at.zendavia.taxfee.tax.TaxModel2012;
import at.zendavia.taxfee.tax.TaxModel2013;
import at.zendavia.taxfee.tax.TaxModel2014;
import at.zendavia.taxfee.tax.TaxModel2015;
import at.zendavia.taxfee.tax.TaxModel2016;
import at.zendavia.taxfee.tax.TaxModel2017;
import at.zendavia.taxfee.tax.TaxModel2018;
import at.zendavia.taxfee.tax.TaxModel2019;
import at.zendavia.taxfee.tax.TaxModel2020;
import at.zendavia.taxfee.tax.TaxModel2020r;
import at.zendavia.taxfee.tax.TaxModel2021;
import at.zendavia.taxfee.view.NettoActivity;

/**
 * Each SvFeatures query reads one fixed character of svCode, and only '1' counts as true.
 * Positions 0 to 5 map to hasPv, hasBrackets, hasAk, hasWb, hasFlatRate and hasSpecialRate. For
 * example, the code "101000-2" gives true for hasPv and hasAk only. The part after the '-' is read
 * only by groupLabel.
 */
public class ContributionInput implements SVModel.SvFeatures {

    /**
     * Every field except svCode is public and mutable. Text and model methods read the current
     * values on each call, so changes after construction show up in later output.
     */
    public Group group;
    public String year;
    public int salary;
    public int ncb;
    public int children;
    /**
     * Set once from children > 0 in the constructor. It is a public field that is not recomputed,
     * so later writes to children or hasChildren can make the two disagree, and childrenText has a
     * branch for that case.
     */
    public boolean hasChildren;
    public int commuteKm;
    public boolean largeCommute;
    public boolean avEnabled;
    public int taxFree;
    public int dn;
    public int djb;
    public double fbpKb17;
    public double fbpKa18;
    /**
     * Read by the flag methods, by groupLabel and by toIntent. It has no setter, so it keeps the
     * value given to the constructor.
     */
    private String svCode;

    /**
     * Stores every argument as given, except hasChildren, which is derived here and is never
     * passed in or carried in an Intent.
     */
    public ContributionInput(Group group, String year, int salary, int ncb, int children,
                             int commuteKm, boolean largeCommute, boolean avEnabled, int taxFree,
                             int dn, int djb, double fbpKb17, double fbpKa18, String svCode) {
        this.group = group;
        this.year = year;
        this.salary = salary;
        this.ncb = ncb;
        this.children = children;
        this.hasChildren = children > 0;
        this.commuteKm = commuteKm;
        this.largeCommute = largeCommute;
        this.avEnabled = avEnabled;
        this.taxFree = taxFree;
        this.dn = dn;
        this.djb = djb;
        this.svCode = svCode;
        this.fbpKb17 = fbpKb17;
        this.fbpKa18 = fbpKa18;
    }

    /**
     * Reverses toIntent. Missing int and double extras become 0, a missing CABIG becomes false,
     * and a missing AV becomes true. YEAR and SVC stay null when absent. Group.valueOf throws if
     * the GROUP extra is missing or is not one of the Group constant names, so an Intent must
     * carry a valid GROUP before this is called.
     */
    public static ContributionInput fromIntent(Intent intent) {
        return new ContributionInput(
                Group.valueOf(intent.getStringExtra(Key.GROUP.name())),
                intent.getStringExtra(Key.YEAR.name()),
                intent.getIntExtra(Key.SB.name(), 0),
                intent.getIntExtra(Key.NCB.name(), 0),
                intent.getIntExtra(Key.NC.name(), 0),
                intent.getIntExtra(Key.CAKM.name(), 0),
                intent.getBooleanExtra(Key.CABIG.name(), false),
                intent.getBooleanExtra(Key.AV.name(), true),
                intent.getIntExtra(Key.TAXFREE.name(), 0),
                intent.getIntExtra(Key.DN.name(), 0),
                intent.getIntExtra(Key.DJB.name(), 0),
                intent.getDoubleExtra(Key.FBPKB17.name(), 0.0),
                intent.getDoubleExtra(Key.FBPKA18.name(), 0.0),
                intent.getStringExtra(Key.SVC.name())
        );
    }

    @Override
    public boolean hasFlatRate() {
        // Like the other flag methods, this assumes svCode is non-null and has at least six
        // characters before any '-' suffix.
        return svCode.charAt(4) == '1';
    }

    @Override
    public boolean hasSpecialRate() {
        return svCode.charAt(5) == '1';
    }

    @Override
    public boolean hasWb() {
        return svCode.charAt(3) == '1';
    }

    @Override
    public boolean hasAk() {
        return svCode.charAt(2) == '1';
    }

    @Override
    public boolean hasBrackets() {
        return svCode.charAt(1) == '1';
    }

    @Override
    public boolean hasPv() {
        return svCode.charAt(0) == '1';
    }

    /**
     * The index into list_svGroup follows the order D1, A1, FD, B1, L1 rather than the declaration
     * order of Group, so the resource array must keep that order and hold at least five entries.
     * Only B1 and L1 add a suffix.
     */
    public String groupLabel(Context context) {
        String[] groupLabels = context.getResources().getStringArray(R.array.list_svGroup);
        String output = "";
        if (group == Group.D1) {
            output = groupLabels[0];
        } else if (group == Group.A1) {
            output = groupLabels[1];
        } else if (group == Group.FD) {
            output = groupLabels[2];
        } else if (group == Group.B1) {
            output = groupLabels[3];
            // For B1, the names of the enabled flags are joined in a fixed order: PV, then ALV,
            // then AKU.
            String features = "";
            if (hasPv()) {
                features = "PV";
            }
            if (hasBrackets()) {
                features = features + (features.length() > 0 ? ", " : "") + "ALV";
            }
            if (hasAk()) {
                features = features + (features.length() > 0 ? ", " : "") + "AKU";
            }
            // modify comma
            if (features.indexOf(", ") > 0) {
                // With two names there is exactly one separator, and it becomes " und ", so "PV,
                // ALV" turns into "PV und ALV". With three names, only the last separator is
                // rewritten: "PV, ALV, AKU" is split at its last ", " into "PV, ALV" + " und" + "
                // AKU", which gives "PV, ALV und AKU".
                if (features.lastIndexOf(", ") == features.indexOf(", ")) {
                    features = features.replace(", ", " und ");
                } else {
                    features = features.substring(0, features.lastIndexOf(", ")) + " und" + features.substring(features.lastIndexOf(", ") + 1);
                }
            }
            if (features.length() > 0) {
                output = output + " mit " + features;
            }
        } else if (group == Group.L1) {
            output = groupLabels[4];
            int spinnerId = -1;
            // get the selected label index from the sv code (after the '-')
            int lyPosIndex = svCode.indexOf("-") + 1;
            // lyPosIndex > 1 requires a '-' that is not the first character, and the upper bound
            // requires at least one character after it. For example, "000000-3" gives index 7 and
            // spinnerId 3, while a code with no '-' gives 0 and adds no suffix. Text after the '-'
            // that is not a whole number makes Integer.valueOf throw NumberFormatException.
            if (lyPosIndex > 1 && lyPosIndex < svCode.length()) {
                spinnerId = Integer.valueOf(svCode.substring(lyPosIndex));
            }
            if (spinnerId > -1) {
                String[] spinnerArray = context.getResources().getStringArray(R.array.list_ly);
                // An index beyond list_ly is skipped without error, so the label then ends after
                // the group name.
                if (spinnerId < spinnerArray.length) {
                    output = output + " " + spinnerArray[spinnerId];
                }
            }
            if (hasSpecialRate()) {
                output += " (" + context.getResources().getString(R.string.sv_blv2k16) + ")";
            }
        }
        return output;
    }

    /**
     * The first branch needs both hasChildren and a positive count and pluralises with "er" above
     * one. The second branch is reached only if hasChildren is true while children is zero or
     * below, which the constructor never produces but direct field writes can.
     */
    public String childrenText() {
        String childrenText;
        if (hasChildren && children > 0) {
            childrenText = "für " + children + " Kind" + ((children > 1) ? "er" : "");
        } else if (hasChildren) {
            childrenText = "keinen, da keine Kinder zu betreuen";
        } else {
            childrenText = "keinen";
        }
        return childrenText;
    }

    /**
     * Counts are doubles and may be fractional. The sum picks singular only when it equals exactly
     * 1. When calendar is true, the text in parentheses names the over-18 count when both counts
     * are positive.
     */
    public String childrenDetail(boolean calendar) {
        double cSum = fbpKb17 + fbpKa18;
        String childrenText;
        if (cSum > 0) {
            childrenText = "für " + cSum + " Kind" + ((cSum == 1) ? "" : "er");
            if (calendar) {
                childrenText += " (";
                if (fbpKb17 > 0 && fbpKa18 > 0) {
                    childrenText += "davon " + fbpKa18 + " volljährig";
                } else if (fbpKb17 > 0) {
                    childrenText += "alle unter 18";
                } else if (fbpKa18 > 0) {
                    childrenText += "alle volljährig";
                }
                childrenText += ")";
            }
            // Removes every ".0" that double-to-string conversion adds. For example, fbpKb17 = 2.0
            // and fbpKa18 = 1.0 first give "für 3.0 Kinder (davon 1.0 volljährig)" and end as "für
            // 3 Kinder (davon 1 volljährig)". A fraction such as 0.5 keeps its decimals.
            if (childrenText.indexOf(".0") >= 0) {
                childrenText = childrenText.replace(".0", "");
            }
        } else {
            childrenText = "keinen";
        }
        return childrenText;
    }

    public String yearTitle(Context context) {
        // dn takes priority over djb. Only when both are zero or negative does the bgm title
        // apply, which matches the order used by salaryText.
        return context.getString((dn > 0) ? R.string.ngm : ((djb > 0) ? R.string.jb : R.string.bgm));
    }

    public String commuteText(Context context) {
        String[] caLabels = context.getResources().getStringArray(R.array.list_ca);
        String output;
        // Only the values 0, 2, 20, 40 and 60 map to labels. largeCommute picks the second half of
        // list_ca (indexes 4 to 7), so the array must hold at least eight entries. For 2 without
        // largeCommute, and for any other value, label 0 is used.
        switch (commuteKm) {
            case 0:
                output = caLabels[0];
                break;
            case 2:
                output = caLabels[largeCommute ? 4 : 0];
                break;
            case 20:
                output = caLabels[largeCommute ? 5 : 1];
                break;
            case 40:
                output = caLabels[largeCommute ? 6 : 2];
                break;
            case 60:
                output = caLabels[largeCommute ? 7 : 3];
                break;
            default:
                output = caLabels[0];
                break;
        }
        return output;
    }

    /**
     * The amounts are formatted with zero decimal digits.
     */
    public String salaryText() {
        String text = MoneyFormat.formatCurrencyDigits(salary, 0);
        // dn or djb, when set, replace the given salary as an approximate amount
        if ((dn + djb) > 0) {
            // When both are positive, dn wins. For example, dn = 0, djb = 30000 and salary = 2500
            // show "~ " followed by the formatted 30000, and salary is not shown at all.
            int pro = (dn > 0) ? dn : djb;
            text = "~ " + MoneyFormat.formatCurrencyDigits(pro, 0);
        }
        return text;
    }

    public String ncbText() {
        String text = MoneyFormat.formatCurrencyDigits(ncb, 0);
        // Unlike salaryText, only djb triggers the "~ " prefix here, and the amount stays ncb. A
        // positive dn leaves the text unchanged.
        if (ncb > 0 && djb > 0) {
            text = "~ " + MoneyFormat.formatCurrencyDigits(ncb, 0);
        }
        return text;
    }

    public String taxFreeText() {
        String text = MoneyFormat.formatCurrencyDigits(taxFree, 0);
        // Follows the same rule as ncbText: the prefix appears only when both taxFree and djb are
        // positive.
        if (taxFree > 0 && djb > 0) {
            text = "~ " + MoneyFormat.formatCurrencyDigits(taxFree, 0);
        }
        return text;
    }

    public String sbpText(Context context) {
        // The ml string is passed as the format argument of sbp. lstfpText below uses the same
        // pattern, so both labels share that text.
        return context.getString(R.string.sbp, context.getString(R.string.ml));
    }

    public String lstfpText(Context context) {
        return context.getString(R.string.lstfp, context.getString(R.string.ml));
    }

    public void shareSummary(Context context) {
        // Each profile line is a tab-indented "label: value" pair. The labels come from string
        // resources, and the values come from the text helpers above, so the shared text always
        // matches what those helpers display.
        String summary = (""
                + "PROFIL:\n"
                + "\t" + context.getString(R.string.y) + ": " + year + "\n"
                + "\t" + context.getString(R.string.sv_g) + ": " + groupLabel(context) + "\n"
                + "\t" + yearTitle(context) + ": " + salaryText() + "\n"
                + "\t" + context.getString(R.string.pp) + ": " + commuteText(context) + "\n"
                + "\t" + sbpText(context) + ": " + ncbText() + "\n"
                + "\t" + lstfpText(context) + ": " + taxFreeText() + "\n"
                + "\t" + context.getString(R.string.lst_avab) + ": " + childrenText() + "\n"
        );
        TaxModel tm = taxModelForYear();
        // The fbp line is added only when the year's tax model uses the family bonus.
        // taxModelForYear never returns null here, but the check guards the call.
        if (tm != null && tm.usesFamilyBonus()) {
            summary += "\t" + context.getString(R.string.fbp) + ": " + childrenDetail(true) + "\n";
        }
        // The last-summary text is placed between blank lines, after the profile block and before
        // the closing disclaimer line that includes the app's package name.
        String text = (""
                + summary
                + "\n\n"
                + NettoActivity.getLastSummary()
                + "\n\n" + "Alle Angaben ohne Gewähr. Gehalt berechnet mit 'Android Gehaltsrechner für Österreich' http://play.google.com/store/apps/details?id=" + context.getPackageName()
        );
        // The subject reuses salaryText, so it starts with "~ " whenever dn or djb is positive.
        String subject = salaryText() + " " + yearTitle(context);
        // Any exception thrown while building or starting the send intent, for example when no app
        // accepts ACTION_SEND, is caught and shown as a long toast instead of propagating. The
        // toast uses the application context.
        try {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, subject);
            i.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(i);
        } catch (Exception ex) {
            Toast.makeText(context.getApplicationContext(), "Ups, beim senden der Daten ist ein Fehler aufgetreten!", Toast.LENGTH_LONG).show();
        }
    }

    public String getSvCode() {
        return svCode;
    }

    /**
     * "2018h1" and "2018h2" share one tax model. Every other unmatched value, including "2021" and
     * any unknown year string, falls to TaxModel2021, so this method never returns null. A null
     * year makes the String switch throw NullPointerException.
     */
    public TaxModel taxModelForYear() {
        TaxModel output;
        switch (year) {
            case "2011":
                output = TaxModel2011.getInstance();
                break;
            case "2012":
                output = TaxModel2012.getInstance();
                break;
            case "2013":
                output = TaxModel2013.getInstance();
                break;
            case "2014":
                output = TaxModel2014.getInstance();
                break;
            case "2015":
                output = TaxModel2015.getInstance();
                break;
            case "2016":
                output = TaxModel2016.getInstance();
                break;
            case "2017":
                output = TaxModel2017.getInstance();
                break;
            case "2018h1":
            case "2018h2":
                output = TaxModel2018.getInstance();
                break;
            case "2019":
                output = TaxModel2019.getInstance();
                break;
            case "2020":
                output = TaxModel2020.getInstance();
                break;
            case "2020r":
                output = TaxModel2020r.getInstance();
                break;
            default:
                output = TaxModel2021.getInstance();
        }

        return output;
    }

    /**
     * Unlike taxModelForYear, this switch has no default. A year outside the listed cases leaves
     * svModelClass null, so a year that still gets a tax model, such as "2022", fails here.
     * "2020r" shares the 2020 classes, while 2018 has separate h1 and h2 classes.
     */
    public SVModel svModelForYear() {
        Class svModelClass = null;
        switch (year) {
            case "2011":
                switch (group) {
                    case A1:
                        svModelClass = SV2011A1.class;
                        break;
                    case D1:
                        svModelClass = SV2011D1.class;
                        break;
                    case FD:
                        svModelClass = SV2011FD.class;
                        break;
                    case B1:
                        svModelClass = SV2011B1.class;
                        break;
                    case L1:
                        svModelClass = SV2011L1.class;
                        break;
                }
                break;
            case "2012":
                switch (group) {
                    case A1:
                        svModelClass = SV2012A1.class;
                        break;
                    case D1:
                        svModelClass = SV2012D1.class;
                        break;
                    case FD:
                        svModelClass = SV2012FD.class;
                        break;
                    case B1:
                        svModelClass = SV2012B1.class;
                        break;
                    case L1:
                        svModelClass = SV2012L1.class;
                        break;
                }
                break;
            case "2013":
                switch (group) {
                    case A1:
                        svModelClass = SV2013A1.class;
                        break;
                    case D1:
                        svModelClass = SV2013D1.class;
                        break;
                    case FD:
                        svModelClass = SV2013FD.class;
                        break;
                    case B1:
                        svModelClass = SV2013B1.class;
                        break;
                    case L1:
                        svModelClass = SV2013L1.class;
                        break;
                }
                break;
            case "2014":
                switch (group) {
                    case A1:
                        svModelClass = SV2014A1.class;
                        break;
                    case D1:
                        svModelClass = SV2014D1.class;
                        break;
                    case FD:
                        svModelClass = SV2014FD.class;
                        break;
                    case B1:
                        svModelClass = SV2014B1.class;
                        break;
                    case L1:
                        svModelClass = SV2014L1.class;
                        break;
                }
                break;
            case "2015":
                switch (group) {
                    case A1:
                        svModelClass = SV2015A1.class;
                        break;
                    case D1:
                        svModelClass = SV2015D1.class;
                        break;
                    case FD:
                        svModelClass = SV2015FD.class;
                        break;
                    case B1:
                        svModelClass = SV2015B1.class;
                        break;
                    case L1:
                        svModelClass = SV2015L1.class;
                        break;
                }
                break;
            case "2016":
                switch (group) {
                    case A1:
                        svModelClass = SV2016A1.class;
                        break;
                    case D1:
                        svModelClass = SV2016D1.class;
                        break;
                    case FD:
                        svModelClass = SV2016FD.class;
                        break;
                    case B1:
                        svModelClass = SV2016B1.class;
                        break;
                    case L1:
                        svModelClass = SV2016L1.class;
                        break;
                }
                break;
            case "2017":
                switch (group) {
                    case A1:
                        svModelClass = SV2017A1.class;
                        break;
                    case D1:
                        svModelClass = SV2017D1.class;
                        break;
                    case FD:
                        svModelClass = SV2017FD.class;
                        break;
                    case B1:
                        svModelClass = SV2017B1.class;
                        break;
                    case L1:
                        svModelClass = SV2017L1.class;
                        break;
                }
                break;
            case "2018h1":
                switch (group) {
                    case A1:
                        svModelClass = SV2018h1A1.class;
                        break;
                    case D1:
                        svModelClass = SV2018h1D1.class;
                        break;
                    case FD:
                        svModelClass = SV2018h1FD.class;
                        break;
                    case B1:
                        svModelClass = SV2018h1B1.class;
                        break;
                    case L1:
                        svModelClass = SV2018h1L1.class;
                        break;
                }
                break;
            case "2018h2":
                switch (group) {
                    case A1:
                        svModelClass = SV2018h2A1.class;
                        break;
                    case D1:
                        svModelClass = SV2018h2D1.class;
                        break;
                    case FD:
                        svModelClass = SV2018h2FD.class;
                        break;
                    case B1:
                        svModelClass = SV2018h2B1.class;
                        break;
                    case L1:
                        svModelClass = SV2018h2L1.class;
                        break;
                }
                break;
            case "2019":
                switch (group) {
                    case A1:
                        svModelClass = SV2019A1.class;
                        break;
                    case D1:
                        svModelClass = SV2019D1.class;
                        break;
                    case FD:
                        svModelClass = SV2019FD.class;
                        break;
                    case B1:
                        svModelClass = SV2019B1.class;
                        break;
                    case L1:
                        svModelClass = SV2019L1.class;
                        break;
                }
                break;
            case "2020r":
            case "2020":
                switch (group) {
                    case A1:
                        svModelClass = SV2020A1.class;
                        break;
                    case D1:
                        svModelClass = SV2020D1.class;
                        break;
                    case FD:
                        svModelClass = SV2020FD.class;
                        break;
                    case B1:
                        svModelClass = SV2020B1.class;
                        break;
                    case L1:
                        svModelClass = SV2020L1.class;
                        break;
                }
                break;
            case "2021":
                switch (group) {
                    case A1:
                        svModelClass = SV2021A1.class;
                        break;
                    case D1:
                        svModelClass = SV2021D1.class;
                        break;
                    case FD:
                        svModelClass = SV2021FD.class;
                        break;
                    case B1:
                        svModelClass = SV2021B1.class;
                        break;
                    case L1:
                        svModelClass = SV2021L1.class;
                        break;
                }
                break;
        }
        // A null class is turned into a NullPointerException whose message names the year and
        // group, instead of being passed to cachedModel.
        if (svModelClass == null) {
            throw new NullPointerException("Unable to find matching sv model (year:" + year + ", group:" + group.name() + ")");
        }

        // Passes this instance along with the chosen class, so the SV model can reach the same
        // svCode-based flags.
        return SVModel.cachedModel(svModelClass, this);
    }

    /**
     * Writes into the caller's Intent and returns it, so calls can be chained. The keys and value
     * types match those read by fromIntent, and hasChildren is left out because fromIntent derives
     * it again from children.
     */
    public Intent toIntent(Intent i) {
        i.putExtra(Key.GROUP.name(), group.name());
        i.putExtra(Key.YEAR.name(), year);
        i.putExtra(Key.SB.name(), salary);
        i.putExtra(Key.NCB.name(), ncb);
        i.putExtra(Key.TAXFREE.name(), taxFree);
        i.putExtra(Key.NC.name(), children);
        i.putExtra(Key.CAKM.name(), commuteKm);
        i.putExtra(Key.CABIG.name(), largeCommute);
        i.putExtra(Key.AV.name(), avEnabled);
        i.putExtra(Key.DN.name(), dn);
        i.putExtra(Key.DJB.name(), djb);
        i.putExtra(Key.FBPKB17.name(), fbpKb17);
        i.putExtra(Key.FBPKA18.name(), fbpKa18);
        i.putExtra(Key.SVC.name(), svCode);
        return i;
    }

    /**
     * Constant names travel through Intents as text via name() and valueOf, so renaming a constant
     * breaks reading any Intent that still carries the old name.
     */
    public enum Group {
        A1, D1, FD, B1, L1
    }

    /**
     * The constant names themselves are the extra keys used by fromIntent and toIntent. Renaming
     * one changes the key on both sides, and the order of the constants plays no part.
     */
    private enum Key {
        YEAR, GROUP, SB, NCB, NC, CAKM, CABIG, AV, TAXFREE, DN, SVC, DJB, FBPKB17, FBPKA18
    }
}
