/*
 * Builds a table from each BarcodeType constant's ordinal to a fixed case number from 1 to 13, so
 * a switch can branch on these numbers whatever order the enum declares its constants in. Slots
 * for constants not listed here stay 0. Each store sits in its own try, so a constant that is
 * absent at runtime raises NoSuchFieldError and skips only its own entry.
 */
package unnamed;

// Maps barcode types to switch case indices.
public abstract class BarcodeFormatSwitchMap {
    /**
     * Sized to values().length so every ordinal has a slot; for example, if EAN_8 has ordinal 0,
     * slot 0 holds 1.
     */
    public static final int[] $SwitchMap$unnamed$BarcodeType = new int[BarcodeType.values().length];

    static {
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.EAN_8.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.UPC_E.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.EAN_13.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.UPC_A.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.QR_CODE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.CODE_39.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.CODE_93.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.CODE_128.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.ITF.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.PDF_417.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.CODABAR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.DATA_MATRIX.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BarcodeType[BarcodeType.AZTEC.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
