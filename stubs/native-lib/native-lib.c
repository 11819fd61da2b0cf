/*
 * Stand-in for the app's native library "native-lib": the JNI functions that BaseActivity and
 * LoginActivity declare, each answering this machine's server address. SERVER_URL comes from the
 * build (pom properties server.host and server.port, passed by build/prepare.sh).
 */
#include <jni.h>

#ifndef SERVER_URL
#define SERVER_URL "http://127.0.0.1:8089/"
#endif

static jstring str(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s); }

JNIEXPORT jstring JNICALL Java_com_weldera_ui_base_BaseActivity_baseLiveUrlFromJNI(JNIEnv *env, jclass c) { return str(env, SERVER_URL); }
JNIEXPORT jstring JNICALL Java_com_weldera_ui_base_BaseActivity_privacyUrlFromJNI(JNIEnv *env, jclass c) { return str(env, SERVER_URL "privacy"); }
JNIEXPORT jstring JNICALL Java_com_weldera_ui_base_BaseActivity_termsUrlFromJNI(JNIEnv *env, jclass c) { return str(env, SERVER_URL "terms"); }
JNIEXPORT jstring JNICALL Java_com_weldera_ui_base_BaseActivity_feedbackEmailFromJNI(JNIEnv *env, jclass c) { return str(env, "feedback@localhost"); }
JNIEXPORT jstring JNICALL Java_com_weldera_ui_activity_LoginActivity_baseLiveUrlFromJNI(JNIEnv *env, jclass c) { return str(env, SERVER_URL); }
JNIEXPORT jstring JNICALL Java_com_weldera_ui_activity_LoginActivity_baseLiveLoginUrlFromJNI(JNIEnv *env, jclass c) { return str(env, SERVER_URL); }
