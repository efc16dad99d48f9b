// TEMPORARY until the shared helpers land (the real SessionManager comes with the sign-in work): only the type the editor is given
package unnamed
class SessionManager
