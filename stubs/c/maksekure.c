/*
 * Plain stand-in for the app's native MakSekure library, which hides the base URL of the ad
 * service. This one holds no URL: MitAdsService returns the Java system property
 * "ads.service.url" (empty when unset), so a run can point the app at a server on this machine.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_ad_kgac_audio_music_player_MitUtils_LoadMakSekure_MitAdsService(JNIEnv *env, jobject self)
{
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    if (systemClass == NULL) {
        return NULL;
    }
    jmethodID getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL) {
        return NULL;
    }
    jstring name = (*env)->NewStringUTF(env, "ads.service.url");
    jstring fallback = (*env)->NewStringUTF(env, "");
    if (name == NULL || fallback == NULL) {
        return NULL;
    }
    /* System.getProperty(name, "") */
    return (jstring) (*env)->CallStaticObjectMethod(env, systemClass, getProperty, name, fallback);
}
