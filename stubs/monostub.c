/*
 * Stand-in for the native side of the Mono for Android runtime (not in this project). It binds a
 * peer's listed native method with JNI RegisterNatives to a libffi closure that boxes the call's
 * arguments and hands them to mono.android.Runtime.invoke. It handles the JNI kinds that the peers'
 * method tables use: int and object parameters, void and object results.
 */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
	ffi_cif cif;
	ffi_type **types;
	char *kinds; /* one kind for each parameter, then the result's */
	int count;
	jint index;
	jclass runtime;
	jmethodID invoke;
} binding;

static jclass object_class, integer_class;
static jmethodID integer_value_of;

static void call(ffi_cif *cif, void *result, void **args, void *data)
{
	binding *b = data;
	JNIEnv *env = *(JNIEnv **) args[0];
	jobjectArray boxed = (*env)->NewObjectArray(env, b->count, object_class, NULL);
	for (int i = 0; boxed && i < b->count; i++) {
		jobject value = b->kinds[i] == 'I'
			? (*env)->CallStaticObjectMethod(env, integer_class, integer_value_of, *(jint *) args[i + 2])
			: *(jobject *) args[i + 2];
		(*env)->SetObjectArrayElement(env, boxed, i, value);
	}
	jobject value = boxed
		? (*env)->CallStaticObjectMethod(env, b->runtime, b->invoke, b->index, *(jobject *) args[1], boxed)
		: NULL;
	if (b->kinds[b->count] == 'L')
		*(jobject *) result = value;
}

static ffi_type *type_of(char kind)
{
	switch (kind) {
	case 'I': return &ffi_type_sint32;
	case 'L': return &ffi_type_pointer;
	case 'V': return &ffi_type_void;
	default: return NULL;
	}
}

/* Reads one JNI type at *p into its kind ('[' counts as an object) and moves past it. */
static char next_kind(const char **p)
{
	char kind = **p == '[' ? 'L' : **p;
	while (**p == '[')
		(*p)++;
	if (**p == 'L')
		*p = strchr(*p, ';');
	(*p)++;
	return kind;
}

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind(JNIEnv *env, jclass runtime, jclass peer,
		jstring name, jstring signature, jint index)
{
	if (!object_class) {
		object_class = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/Object"));
		integer_class = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/Integer"));
		integer_value_of = (*env)->GetStaticMethodID(env, integer_class, "valueOf", "(I)Ljava/lang/Integer;");
	}
	const char *sig = (*env)->GetStringUTFChars(env, signature, NULL);
	const char *method_name = (*env)->GetStringUTFChars(env, name, NULL);
	size_t most = strlen(sig);
	binding *b = calloc(1, sizeof *b);
	b->types = calloc(most + 2, sizeof *b->types);
	b->kinds = calloc(most + 1, 1);
	b->types[0] = b->types[1] = &ffi_type_pointer; /* JNIEnv* and the peer */
	int supported = 1;
	const char *p = sig + 1;
	while (*p != ')') {
		b->kinds[b->count] = next_kind(&p);
		b->types[b->count + 2] = type_of(b->kinds[b->count]);
		supported &= b->types[b->count + 2] != NULL && b->kinds[b->count] != 'V';
		b->count++;
	}
	p++;
	b->kinds[b->count] = next_kind(&p);
	ffi_type *result = type_of(b->kinds[b->count]);
	b->index = index;
	b->runtime = (*env)->NewGlobalRef(env, runtime);
	b->invoke = (*env)->GetStaticMethodID(env, runtime, "invoke",
			"(ILjava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
	void *code;
	ffi_closure *closure = ffi_closure_alloc(sizeof(ffi_closure), &code);
	if (!supported || result == NULL || b->kinds[b->count] == 'I') {
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/UnsupportedOperationException"), sig);
	} else if (!closure || ffi_prep_cif(&b->cif, FFI_DEFAULT_ABI, b->count + 2, result, b->types) != FFI_OK
			|| ffi_prep_closure_loc(closure, &b->cif, call, b, code) != FFI_OK) {
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/LinkageError"), sig);
	} else {
		JNINativeMethod method = { (char *) method_name, (char *) sig, code };
		(*env)->RegisterNatives(env, peer, &method, 1);
	}
	(*env)->ReleaseStringUTFChars(env, name, method_name);
	(*env)->ReleaseStringUTFChars(env, signature, sig);
}
