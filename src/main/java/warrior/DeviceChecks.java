package warrior;

import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects device-environment checks. The results go into a JSON report as the strings "1" or "0".
 */
public abstract class DeviceChecks {

    public static int rootState = -1;
    public static boolean emulatorFlag = false;
    public static boolean adbFlag = false;
    public static boolean proxyFlag = false;
    public static boolean networkFlag = false;
    public static boolean devSettingsFlag = false;

    /*
     * Verifica si alguna interfaz de red tiene uno de los dos nombres buscados.
     * @return true si se encontró una, false si no
     */
    public static boolean hasFlaggedInterface() {
        // Any error while listing interfaces, including a null list, is treated as no match.
        try {
            for (NetworkInterface netInt : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (netInt.getName().equals(HiddenStrings.interfaceParts[19] + HiddenStrings.interfaceParts[20]
                        + HiddenStrings.interfaceParts[13] + HiddenStrings.interfaceEnds[0])
                        || netInt.getName().equals(HiddenStrings.interfaceParts[15] + HiddenStrings.interfaceParts[15]
                        + HiddenStrings.interfaceParts[15] + HiddenStrings.interfaceEnds[0])) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Verifica si está habilitada la depuración USB (ADB).
     *
     * @param activity     Actividad principal.
     */
    public static boolean isAdbEnabled(Cocos2dxActivity activity) {
        try {
            // Any positive value counts as enabled. A missing setting reads as 0.
            return Settings.Secure.getInt(activity.getContentResolver(), "adb_enabled", 0) > 0;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Verifica si está activado el menú de Opciones para desarrolladores en el teléfono.
     *
     * @param activity     Actividad principal.
     */
    public static boolean isDevSettingsEnabled(Cocos2dxActivity activity) {
        try {
            // Any non-zero value counts as enabled here.
            return Settings.Secure.getInt(activity.getContentResolver(), "development_settings_enabled", 0) != 0;
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isRooted() {
        // The result is cached for the life of the process, so a file that appears later is not
        // detected.
        if (rootState == 1) return true; // -1 -> No se hizo la verificación, 0 -> no rooteado, 1-> rooteado
        if (rootState == 0) {
            return false;
        }

        String[] paths = {HiddenStrings.rootPath(0), HiddenStrings.rootPath(1), HiddenStrings.rootPath(2),
                HiddenStrings.otherRootPath(0), HiddenStrings.otherRootPath(1)};

        for (String p : paths) {
            try {
                // "su" is appended directly, so each prefix must end with a path separator.
                File f = new File(p + "su");
                if (f.exists()) {
                    rootState = 1;
                    return true;
                }
            } catch (Exception ignored) {
            }
        }

        // Cached as not rooted, even when every check threw.
        rootState = 0;
        return false;
    }

    /**
     * Verifica si las dos propiedades del sistema buscadas tienen valor y la segunda es un número.
     *
     * @param activity     Actividad principal.
     */
    public static boolean isPropertySet(Cocos2dxActivity activity) {
        String host = "";
        int port = -1;

        try {
            host = System.getProperty(HiddenStrings.proxyProperty(0));
            String portStr = System.getProperty(HiddenStrings.proxyProperty(1));
            // A missing port becomes -1. A non-numeric port throws and leaves port at -1.
            port = Integer.parseInt(portStr != null ? portStr : "-1");
        } catch (Exception e) {
        }
        // True only with a non-empty host and a parsed port other than -1. For example, port "0"
        // counts as set.
        return !(TextUtils.isEmpty(host) || port == -1);
    }

    /**
     * Construye el json con los resultados de las verificaciones.
     */
    public static JSONObject buildReport(Cocos2dxActivity activity) {
        // All values are strings. The checks run again on every call and nothing is cached here.
        JSONObject j = new JSONObject();
        String zero = String.valueOf(0);
        String one = String.valueOf(1);
        try {
            // Valores fijos en 0
            j.put("IR_KEY", zero);
            j.put("IE_KEY", zero);
            j.put("IRV_KEY", zero);
            j.put("IX_KEY", zero);
            j.put("IH_KEY", zero);

            j.put("IO_KEY", isAdbEnabled(activity) ? one : zero);
            j.put("IW_KEY", isPropertySet(activity) ? one : zero);
            j.put("ID_KEY", hasFlaggedInterface() ? one : zero);
            j.put("IDS_KEY", isDevSettingsEnabled(activity) ? one : zero);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return j;
    }
}
