/*
 * Stand-in for the app's native library "server_config" (libserver_config.so), which is not in
 * the repository. com.ui.BusinessCardApplication loads it and reads the service name, base path,
 * bucket names, ad URL and tutorial URL from its native getters.
 *
 * Every value points at this machine's replacement server (stubs/server). The host comes from the
 * Java system property "server.url" (read through JNI), else the environment variable SERVER_URL,
 * else http://127.0.0.1:8765/. No real host is held here.
 *
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *            -o libserver_config.so stubs/native/server_config.c
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define DEFAULT_SERVER_URL "http://127.0.0.1:8765/"

/* Writes the server URL (always ending in '/') into buf. */
static void server_url(JNIEnv *env, char *buf, size_t size) {
    const char *value = NULL;
    jstring prop = NULL;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system != NULL) {
        jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                          "(Ljava/lang/String;)Ljava/lang/String;");
        if (getProperty != NULL) {
            jstring key = (*env)->NewStringUTF(env, "server.url");
            prop = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key);
            (*env)->DeleteLocalRef(env, key);
        }
        (*env)->DeleteLocalRef(env, system);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        prop = NULL;
    }
    if (prop != NULL) {
        value = (*env)->GetStringUTFChars(env, prop, NULL);
    }
    if (value == NULL || value[0] == '\0') {
        const char *fromEnv = getenv("SERVER_URL");
        snprintf(buf, size, "%s", (fromEnv != NULL && fromEnv[0] != '\0') ? fromEnv : DEFAULT_SERVER_URL);
    } else {
        snprintf(buf, size, "%s", value);
    }
    if (prop != NULL) {
        if (value != NULL) {
            (*env)->ReleaseStringUTFChars(env, prop, value);
        }
        (*env)->DeleteLocalRef(env, prop);
    }
    size_t len = strlen(buf);
    if (len > 0 && buf[len - 1] != '/' && len + 1 < size) {
        buf[len] = '/';
        buf[len + 1] = '\0';
    }
}

/* The server URL followed by suffix. */
static jstring with_server(JNIEnv *env, const char *suffix) {
    char url[1024];
    char out[1200];
    server_url(env, url, sizeof(url));
    snprintf(out, sizeof(out), "%s%s", url, suffix);
    return (*env)->NewStringUTF(env, out);
}

/* Service name: the server's root URL; the other paths are appended to it by the app. */
JNIEXPORT jstring JNICALL Java_com_ui_BusinessCardApplication_getServiceName(JNIEnv *env, jobject thiz) {
    return with_server(env, "");
}

/* Base path of the API, appended to the service name. */
JNIEXPORT jstring JNICALL Java_com_ui_BusinessCardApplication_getBaseUrl(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "api/public/");
}

JNIEXPORT jstring JNICALL Java_com_ui_BusinessCardApplication_getBucketName(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "files/");
}

/* Base URL of the in-house ads API. */
JNIEXPORT jstring JNICALL Java_com_ui_BusinessCardApplication_getAdvBaseUrl(JNIEnv *env, jobject thiz) {
    return with_server(env, "api/public/");
}

JNIEXPORT jstring JNICALL Java_com_ui_BusinessCardApplication_getTutorialVideoUrl(JNIEnv *env, jobject thiz) {
    return with_server(env, "tutorial/");
}

/* Folder of template images, appended to the service name. */
JNIEXPORT jstring JNICALL Java_com_ui_BusinessCardApplication_getImageBucketName(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "files/images/");
}

/* Folder of fonts, appended to the service name. */
JNIEXPORT jstring JNICALL Java_com_ui_BusinessCardApplication_getFontBucketName(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "files/fonts/");
}
